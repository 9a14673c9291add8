package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

/**
 * Focus request deferred through View.post so it runs after binding returns.
 */
private class RequestFocusRunnable(
    private val input: SquireInput
) : Runnable {
    override fun run() {
        input.requestInputFocus()
    }
}
