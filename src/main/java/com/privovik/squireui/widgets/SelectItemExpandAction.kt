/*
 * Wraps an optional completion as a function that runs it when invoked.
 */
package com.privovik.squireui.widgets

class SelectItemExpandAction(
    private val completion: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        completion?.invoke()
    }
}
