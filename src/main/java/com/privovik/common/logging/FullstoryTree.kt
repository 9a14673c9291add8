/*
 * Forwards Timber logs at INFO or higher to FullStory at a matching level, unless they are tagged
 * SKIP_LOG, and sends any throwable's stack trace as a separate ERROR entry.
 */
package com.privovik.common.logging

import android.util.Log
import com.fullstory.FS
import timber.log.Timber

class FullstoryTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // do not log verbose, debug or "SKIP_LOG" logs.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || tag == "SKIP_LOG") return
        val fullMessage = "${tag ?: ""} $message"
        // Only INFO, WARN, ERROR and ASSERT reach here; ASSERT falls to else and is sent at DEBUG.
        val logStatus = when (priority) {
            Log.VERBOSE -> FS.LogLevel.LOG
            Log.DEBUG -> FS.LogLevel.DEBUG
            Log.INFO -> FS.LogLevel.INFO
            Log.WARN -> FS.LogLevel.WARN
            Log.ERROR -> FS.LogLevel.ERROR
            else -> FS.LogLevel.DEBUG
        }
        FS.log(logStatus, fullMessage)

        if (t != null) {
            val throwableString = t.stackTraceToString()
            FS.log(FS.LogLevel.ERROR, throwableString)
        }
    }
}
