package com.privovik.squireui.list.delegates.interpolatable

import sm.b_2

object InterpolatableItemSetProgress : (b_2, Float) -> Unit {

    /**
     * No-op: progress is ignored, so no range is enforced here.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") vh: b_2, @Suppress("UNUSED_PARAMETER") progress: Float) {
    }
}
