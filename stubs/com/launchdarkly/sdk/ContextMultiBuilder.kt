package com.launchdarkly.sdk

/** Stand-in for LaunchDarkly's multi-context builder (SDK not served): a = add, b = build. */
class ContextMultiBuilder {
    private val contexts = mutableListOf<LDContext>()

    fun a(context: LDContext): ContextMultiBuilder = apply { contexts.add(context) }

    fun b(): LDContext? = LDContext.multi(contexts)
}
