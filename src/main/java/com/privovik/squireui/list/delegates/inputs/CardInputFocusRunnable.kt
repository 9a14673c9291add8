/*
 * Wraps a focus request so it can be posted.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

/**
 * The request runs later on the view's message queue, not at once.
 */
internal fun CardInputFocusRunnable(
    input: SquireInput<*>
): Runnable = Runnable {
    input.requestInputFocus()
}
