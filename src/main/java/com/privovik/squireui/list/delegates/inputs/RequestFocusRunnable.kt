package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput

/**
 * Focus request deferred through View.post so it runs after binding returns; wraps the focus
 * request as a Runnable so it can be posted.
 */
internal class RequestFocusRunnable(
    private val input: SquireInput<*>
) : Runnable {
    override fun run() {
        input.requestInputFocus()
    }
}
