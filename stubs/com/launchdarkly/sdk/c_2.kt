package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's ContextKind (obfuscated; not served): O is the default kind. */
class c_2(val name: String) {
    companion object {
        @JvmField
        val O = c_2("user")
    }
}
