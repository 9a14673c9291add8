// Stand-in for the Datadog SDK's InternalLogger.log extension (obfuscated v00.k_2.G0; Datadog is not
// served): the message goes to the app's log (Timber) instead of Datadog.
package v00

import timber.log.Timber

object k_2 {
    @JvmStatic
    fun G0(logger: ae.c_2, level: Int, target: ae.b_2, message: () -> String, throwable: Throwable?, onlyOnce: Boolean, mask: Int) {
        Timber.tag("Datadog").log(level, throwable, message())
    }
}
