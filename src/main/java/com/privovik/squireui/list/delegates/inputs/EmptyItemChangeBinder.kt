package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Empty class to convert to the expected lambda type.
 */
private class EmptyItemChangeBinder : Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit> {

    /**
     * Does nothing for both a full bind (null change) and a partial one.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, item: ItemChange?) = Unit

}
