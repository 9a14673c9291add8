package com.privovik.squireui.list.delegates.interpolatable

import sm.b_2

object InterpolatableItemOnEnd : (b_2) -> Unit {

    /**
     * No-op: nothing runs when a transition ends.
     */
    override fun invoke(vh: b_2) {
    }
}
