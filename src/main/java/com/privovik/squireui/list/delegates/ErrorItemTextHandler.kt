/*
 * Accepts a string and discards it, so calling it does nothing.
 */
package com.privovik.squireui.list.delegates

internal object ErrorItemTextHandler : (String) -> Unit {
    override fun invoke(text: String) {
        // no-op
    }
}
