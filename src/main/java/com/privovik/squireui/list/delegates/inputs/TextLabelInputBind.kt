/*
 * Binder for text label rows. It resolves the item's optional icon with the holder's context and
 * sets it on the root SquireTextLabelInput, and it does not read the ItemChange payload.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class TextLabelInputBind : Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, payloads: ItemChange?) {
        val view = (holder.binding as ComponentItemInputTextLabelBinding).root
        val item = holder.item as TextLabelInputListItem
        // A null icon stays null and is still passed to setIcon rather than skipped.
        val icon = item.icon?.resolve(holder.context)
        view.setIcon(icon)
    }

}
