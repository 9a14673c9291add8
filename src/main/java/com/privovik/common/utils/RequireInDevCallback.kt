package com.privovik.common.utils

/**
 * Both constructor arguments are ignored; invoking it does nothing.
 */
class RequireInDevCallback(enabled: Boolean, text: String) : () -> Unit {
    // Performs no check in this build.
    override fun invoke() = Unit
}
