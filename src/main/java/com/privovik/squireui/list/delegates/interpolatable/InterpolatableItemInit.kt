package com.privovik.squireui.list.delegates.interpolatable

import sm.b_2

object InterpolatableItemInit : (b_2) -> Unit {

    /**
     * No-op: leaves the view holder exactly as it was given.
     */
    override fun invoke(vh: b_2) {
    }
}
