/*
 * Attaches a card-validity listener to each new card input view.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The listener is installed once per holder, so it survives rebinds to other items.
 */
internal fun CardInputDelegateSetup(
    holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>
): Unit {
    val binding = holder.binding
    binding.root.setCardValidListener(CardValidListener(holder))
}
