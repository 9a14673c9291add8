package com.privovik.squireui.list.delegates.inputs

import sm.b_2

/**
 * Captures one holder so the no-argument callback reports that same holder.
 */
private class HolderCallback(
    private val onRecycled: (b_2<*, *>) -> Unit,
    private val holder: b_2<*, *>
) : () -> Unit {
    override fun invoke() {
        onRecycled.invoke(holder)
    }
}
