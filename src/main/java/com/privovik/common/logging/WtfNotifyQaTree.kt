package com.privovik.common.logging

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.privovik.common.utils.AssertionException
import timber.log.Timber

internal class WtfNotifyQaTree(val application: Application) : Timber.Tree() {
    // notifies QA that a WTF error occurred
    // by showing a toast
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        if (priority != Log.ASSERT) return

        // if QA asserts, show the exception message
        val m =
            if (t is AssertionException) {
                // For an AssertionException its message is shown instead of the log message.
                t.message
            } else {
                message
            }

        // Log may be called on any thread, so the toast is posted to the main looper.
        Handler(Looper.getMainLooper()).post { application.toast(m, Toast.LENGTH_LONG) }
    }
}
