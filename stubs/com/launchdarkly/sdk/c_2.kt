package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's ContextKind (obfuscated; not served): O is the default kind, a(name) any other. */
data class c_2(val name: String) {
    companion object {
        @JvmField
        val O = c_2("user")

        /** of(name). */
        @JvmStatic
        fun a(name: String): c_2 = c_2(name)
    }
}
