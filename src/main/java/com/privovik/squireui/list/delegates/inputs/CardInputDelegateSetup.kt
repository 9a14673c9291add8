package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import sm.b_2

/**
 * Runs during holder setup to attach the card-valid listener to the root input.
 */
internal fun CardInputDelegateSetup(
    holder: b_2<CardInputListItem, ComponentItemInputCardBinding>
): Unit {
    val binding = holder.u
    binding.root.setCardValidListener(CardValidListener(holder))
}
