package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

/**
 * Wraps the focus request as a Runnable so it can be posted.
 */
internal class RequestFocusRunnable(
    private val input: SquireInput
    ) : Runnable {

    override fun run() {
        input.requestInputFocus()
    }
}
