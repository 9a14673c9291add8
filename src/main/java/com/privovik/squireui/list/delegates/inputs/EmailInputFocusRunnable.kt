/*
 * Runnable that asks the given SquireInput to take input focus when run.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

internal class EmailInputFocusRunnable(private val input: SquireInput<*>) : Runnable {
    override fun run() {
        input.requestInputFocus()
    }
}
