package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.list.ItemChange
import sm.b_2

/**
 * Ignores the change and always resets the icon, clearing it when item.icon is null.
 */
private val IconBinder : (holder: b_2, changed: ItemChange?) -> Unit = { holder, _ ->
    val binding = holder.u as ComponentItemInputStringLabelBinding
    val input = binding.root
    val item = holder.v() as StringLabelInputListItem
    input.setIcon(item.icon?.resolve(holder.w))
}
