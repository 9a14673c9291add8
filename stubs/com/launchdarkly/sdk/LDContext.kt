package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's evaluation context (not served). */
class LDContext private constructor(val kind: c_2, val key: String) {

    /** isValid(). */
    fun r(): Boolean = key.isNotEmpty()

    /** getError(). */
    fun e(): String? = if (r()) null else "context key must not be empty"

    companion object {
        /** create(kind, key, name, attributes, anonymous, privateAttributes, ...), as the app calls it. */
        @JvmStatic
        fun c(
            kind: c_2, key: String, name: String?, attributes: Map<String, Any?>?, anonymous: Boolean,
            privateAttributes: List<String>?, multi: Boolean,
        ): LDContext = LDContext(kind, key)
    }
}
