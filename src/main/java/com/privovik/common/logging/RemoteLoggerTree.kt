/*
 * Filters Timber logs and leaves delivery to subclasses through two hooks that take no arguments.
 */
package com.privovik.common.logging

import android.util.Log
import timber.log.Timber

abstract class RemoteLoggerTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val isLoggable = priority !in listOf(Log.VERBOSE, Log.DEBUG) &&
                tag !in listOf("UncaughtExceptionHandle") // ignore verbose, debug, UncaughtExceptionHandle crash logs

        if (!isLoggable) return

        val fullMessage = "${tag ?: "Tag"}: $message"

        // Every loggable entry calls sendLog; recordError follows for ERROR entries and for any
        // entry with a throwable, so a WARN with an exception is also recorded.
        if (t == null && priority != Log.ERROR) {
            sendLog()
        } else if (t == null && priority == Log.ERROR) {
            sendLog()
            RuntimeException(fullMessage)
            recordError()
        } else {
            sendLog()
            recordError()
        }
    }

    abstract fun recordError()
    abstract fun sendLog()
}
