package com.privovik.squireui.list.delegates.interpolatable

import com.privovik.squireui.list.ItemChange
import sm.b_2

object InterpolatableItemBindChange : (b_2, ItemChange?) -> Unit {

    /**
     * No-op for both a null and a non-null change.
     */
    override fun invoke(vh: b_2, itemChange: ItemChange?) {
    }
}
