package com.privovik.squireui.list.delegates.inputs

import sm.AdapterViewHolder

/**
 * Shared no-op action for holders that need no extra setup.
 */
object EmptyViewHolderAction : (AdapterViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterViewHolder<*, *>) {
        // No additional setup by default.
    }
}
