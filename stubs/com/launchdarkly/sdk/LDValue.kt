package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's attribute value (SDK not served). */
data class LDValue(val value: Any?) {
    companion object {
        /** of(string). */
        @JvmStatic
        fun k(value: String): LDValue = LDValue(value)
    }
}
