/*
 * When run, asks an input for focus; it is used for posting after a bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

internal class RichInputDelegateRunnable(val input: SquireInput<*>) : Runnable {
    override fun run() {
        input.requestInputFocus()
    }
}
