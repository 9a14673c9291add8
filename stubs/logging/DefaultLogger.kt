// Stand-in for the Stripe SDK's logger (not served) under the name drarovan uses: b logs an error,
// handed on to Timber.
package logging

import timber.log.Timber

class DefaultLogger {
    fun b(message: String, error: Throwable?) {
        Timber.e(error, message)
    }
}
