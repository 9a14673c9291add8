package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's evaluation context (not served): a single kind and key, or several (multi). */
class LDContext private constructor(
    val kind: c_2,
    val key: String,
    val attributes: Map<String, LDValue> = emptyMap(),
    val contexts: List<LDContext> = emptyList(),
) {

    /** isValid(). */
    fun r(): Boolean = key.isNotEmpty() && contexts.all { it.r() }

    /** getError(). */
    fun e(): String? = if (r()) null else "context key must not be empty"

    override fun equals(other: Any?): Boolean = other is LDContext && other.toString() == toString()

    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String =
        if (contexts.isEmpty()) "${kind.name}:$key$attributes" else contexts.joinToString(",", "multi[", "]")

    /** ContextBuilder: d = set(name, value), c = the builder as it is, a = build. */
    class Builder(private val kind: c_2, private val key: String) {
        private val attributes = mutableMapOf<String, LDValue>()

        fun d(name: String, value: LDValue): Builder = apply { attributes[name] = value }

        fun c(): Builder = this

        fun a(): LDContext = LDContext(kind, key, attributes.toMap())
    }

    companion object {
        /** create(kind, key, name, attributes, anonymous, privateAttributes, ...), as the app calls it. */
        @JvmStatic
        fun c(
            kind: c_2, key: String, name: String?, attributes: Map<String, Any?>?, anonymous: Boolean,
            privateAttributes: List<String>?, multi: Boolean,
        ): LDContext = LDContext(kind, key)

        /** builder(kind, key). */
        @JvmStatic
        fun a(kind: c_2, key: String): Builder = Builder(kind, key)

        internal fun multi(contexts: List<LDContext>): LDContext? =
            if (contexts.isEmpty()) null else LDContext(c_2("multi"), contexts.joinToString(":") { it.key }, contexts = contexts.toList())
    }
}
