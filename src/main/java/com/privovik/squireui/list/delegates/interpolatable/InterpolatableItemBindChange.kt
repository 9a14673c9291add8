/*
 * Default change binder that does nothing with the holder or the change, which is null when a bind
 * arrives without payloads.
 */
package com.privovik.squireui.list.delegates.interpolatable

import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object InterpolatableItemBindChange : (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit {

    override fun invoke(vh: AdapterDelegateViewBindingViewHolder<*, *>, itemChange: ItemChange?) {
    }
}
