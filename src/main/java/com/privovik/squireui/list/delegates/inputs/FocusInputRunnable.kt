/*
 * Requests input focus when run, so a focus request can be posted for later.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

class FocusInputRunnable(private val input: SquireInput<*>) : Runnable {
    override fun run() {
        input.requestInputFocus()
    }
}
