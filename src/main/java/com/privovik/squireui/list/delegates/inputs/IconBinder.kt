/*
 * Sets the string label input's icon from the bound item.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The change argument is ignored, so the icon is reset on every bind. A null icon passes null to
 * setIcon.
 */
private val IconBinder : (holder: AdapterDelegateViewBindingViewHolder<*, *>, changed: ItemChange?) -> Unit = { holder, _ ->
    val binding = holder.binding as ComponentItemInputStringLabelBinding
    val input = binding.root
    val item = holder.item as StringLabelInputListItem
    input.setIcon(item.icon?.resolve(holder.context))
}
