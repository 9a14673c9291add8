/*
 * Binder that keeps the card view's enabled state in step with the bound item.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The change argument is ignored, so full and partial binds behave the same way. Each call simply
 * applies item.isEnabled to the root view.
 */
internal val CardInputEnabledUpdate = { holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>, change: ItemChange? ->
    val binding = holder.binding
    val item = holder.item

    binding.root.setEnabled(item.isEnabled)
    Unit
}
