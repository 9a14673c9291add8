/*
 * Turns sign-up errors into displayable text by delegating to the shared ErrorDelegate, then
 * replaces a duplicate-username server message with a localized resource. Errors that do not come
 * back as plain text are logged as errors unless they are Retrofit network failures.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2.data

import com.privovik.alerts.ThrowableToTextConverter
import com.privovik.resources.Text
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.data.network.error.RetrofitException
import com.privovik.squirecutzconnect.R
import timber.log.Timber
import javax.inject.Inject

class Signup2ErrorDelegate @Inject constructor(
    private val errorDelegate: ErrorDelegate
) : ThrowableToTextConverter {

    override fun convert(error: Throwable): Text {
        var handled = false
        var result = errorDelegate.toText(error)

        // Plain-text errors count as handled and are not reported
        if (result is Text.PlainText) {
            handled = true
            // A plain message such as "Username x already exists in the database" matches and
            // becomes localized text, while other plain text passes through unchanged.
            val matcher = Regex("Username .* already exists in the database").find(result.value)
            if (matcher != null)  {
                Timber.i(error, "Couldn't create a user - user exists")
                result = Text.ResText(R.string.error_user_exists)
            }
        }

        // Errors that are not RetrofitException give a null kind, which is not NETWORK, so they
        // are logged too.
        if (handled.not() && (error as? RetrofitException)?.kind != RetrofitException.Kind.NETWORK) {
            Timber.e(SignUpException(error))
        }
        return result
    }
}
