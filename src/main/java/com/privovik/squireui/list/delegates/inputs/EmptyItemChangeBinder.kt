package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import sm.b_2

/**
 * Empty class to convert to the expected lambda type.
 */
private class EmptyItemChangeBinder : Function2<b_2, ItemChange?, Unit> {

    /**
     * Does nothing for both a full bind (null change) and a partial one.
     */
    override fun invoke(holder: b_2, item: ItemChange?) = Unit

}
