package com.privovik.common.logging

import android.util.Log
import com.privovik.common.network.SquireException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(
    private val crashlytics: FirebaseCrashlytics
) : Timber.Tree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // do not log verbose or "UncaughtExceptionHandle" logs.
        if (priority == Log.VERBOSE || tag == "UncaughtExceptionHandle") return
        // A null tag is written as "Tag".
        val fullMessage = "${tag ?: "Tag"}: $message"
        // add to breadcrumbs
        crashlytics.log(fullMessage)

        // Errors and asserts logged without a throwable become a TimberException, whose stack
        // trace starts at the caller of Timber.
        if (t == null && priority in Log.ERROR..Log.ASSERT) {
            // send logs as non-fatal exceptions to analyze errors and asserts
            crashlytics.recordException(TimberException(fullMessage))
        } else if (t != null) {
            // don't send NetworkException logs with stacktraces
            if (t is SquireException.NetworkException && priority != Log.ASSERT) {
                // A NetworkException below ASSERT goes only to breadcrumbs; at ASSERT it is
                // recorded as an exception.
                crashlytics.log(t.stackTraceToString())
            } else if (priority in Log.ERROR..Log.ASSERT) {
                crashlytics.recordException(t)
            } else {
                // A throwable below ERROR is kept only as breadcrumb text.
                crashlytics.log(t.stackTraceToString())
            }
        }
    }
}
