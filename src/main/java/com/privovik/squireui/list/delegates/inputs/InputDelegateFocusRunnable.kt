/*
 * InputDelegateBind posts this so the input requests focus after layout.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

class InputDelegateFocusRunnable(
    val input: SquireInput<*>,
) : Runnable {

    override fun run() {
        input.requestInputFocus()
    }

}
