package com.datadog.android.rum

import com.datadog.android.Datadog

/** Stand-in for Datadog RUM (not served): errors are not recorded anywhere. */
class GlobalRumMonitor private constructor() {
    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) = Unit

    companion object {
        @JvmStatic
        fun get(sdkCore: Datadog): GlobalRumMonitor = GlobalRumMonitor()
    }
}
