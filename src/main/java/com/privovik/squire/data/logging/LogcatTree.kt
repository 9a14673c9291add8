package com.privovik.squire.data.logging

import android.app.Application
import android.util.Log
import timber.log.Timber

/**
 * Log tree that writes to logcat, splitting long messages into chunks that fit a logcat line.
 */
class LogcatTree(
    context: Application,
) : Timber.DebugTree() {
    /** Maximum length of a single logcat line */
    private val maxChunkLength = 4000

    /**
     * Messages shorter than 4000 characters go out as a single line.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (message.length < maxChunkLength) {
            Log.println(priority, tag, message)
            return
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        var i = 0
        val length = message.length
        while (i < length) {
            var newline = message.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            // A line longer than the limit is cut into pieces, e.g. 9000 characters print as 4000,
            // 4000 and 1000.
            do {
                val end = Math.min(newline, i + maxChunkLength)
                val part = message.substring(i, end)
                Log.println(priority, tag, part)
                i = end
            } while (i < newline)
            // Steps past the newline so it is never printed.
            i++
        }
    }
}
