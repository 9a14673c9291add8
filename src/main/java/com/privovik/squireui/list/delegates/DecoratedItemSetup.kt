package com.privovik.squireui.list.delegates

import sm.b_2

internal object DecoratedItemSetup : Function1<b_2, Unit> {
    /**
     * Sets no click listener and registers no binder.
     */
    override fun invoke(
        binding: b_2
    ) {
    }
}
