/*
 * Copies a date-label item's pattern resource and resolved icon onto the root input view on every
 * bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object DateLabelBinder :
    (AdapterDelegateViewBindingViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>, ItemChange?) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>,
        change: ItemChange?,
    ) {
        val binding = holder.binding
        with(binding.root) {
            // The change argument is not read, so full and partial binds both rewrite these two
            // properties, and a null icon passes null to setIcon.
            patternRes = holder.item.patternRes
            setIcon(holder.item.icon?.resolve(holder.context))
        }
    }
}
