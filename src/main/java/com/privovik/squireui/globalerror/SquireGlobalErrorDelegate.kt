package com.privovik.squireui.globalerror

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Keeps the one error dialog of an activity: the activity shows it and posts [hideRunnable], which
 * hides it once its time is up.
 */
class SquireGlobalErrorDelegate(activity: Activity) {

    val context: Context = activity
    var dialog: SquireGlobalErrorDialog? = null
    val handler = Handler(Looper.getMainLooper())
    val hideRunnable: Runnable = Runnable { handlePendingError() }

    /** Dismisses the dialog, if any, and drops a pending hide. */
    fun hide() {
        handler.removeCallbacks(hideRunnable)
        dialog?.dismiss()
        dialog = null
    }

    /** The shown error's time is up. */
    fun handlePendingError() = hide()
}
