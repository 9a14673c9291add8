package com.privovik.common.logging

import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import timber.log.Timber

/** used with Timber to direct Timber to our Datadog logging **/
class DatadogTree(
    private val minPriority: Int,
    private val logger: Logger,
) : Timber.Tree() {
    init {
        // Every entry sent through this logger carries the "android:timber" tag.
        logger.addTag("android:timber")
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // logs are sent according to the supplied min priority
        val shouldLog = priority >= minPriority

        if (shouldLog) {
            logger.log(priority, message, t)

            // for ERROR reporting
            if (priority >= Log.ERROR) {
                // ERROR and ASSERT are also reported as RUM errors, in addition to the log entry.
                GlobalRumMonitor.get(Datadog.getInstance())
                    .addError(message, RumErrorSource.LOGGER, t, emptyMap())
            }
        }
    }
}
