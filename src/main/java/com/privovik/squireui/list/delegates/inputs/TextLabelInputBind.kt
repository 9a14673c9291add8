package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.privovik.squireui.list.ItemChange
import sm.b_2

internal class TextLabelInputBind : Function2<b_2, ItemChange?, Unit> {

    override fun invoke(holder: b_2, payloads: ItemChange?) {
        val view = (holder.u as ComponentItemInputTextLabelBinding).root
        val item = holder.v() as TextLabelInputListItem
        // The change argument is unused; the icon is reassigned, even to null, on every bind.
        val icon = item.icon?.resolve(holder.w)
        view.icon = icon
    }

}
