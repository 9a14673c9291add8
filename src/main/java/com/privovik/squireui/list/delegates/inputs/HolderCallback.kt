package com.privovik.squireui.list.delegates.inputs

import l9.a_2
import sm.AdapterViewHolder

/**
 * Ties an action to one holder so it can run as a plain callback.
 */
class HolderCallback<I, B : a_2>(
    private val action: (AdapterViewHolder<I, B>) -> Unit,
    private val holder: AdapterViewHolder<I, B>,
) : () -> Unit {
    override fun invoke() {
        action(holder)
    }
}
