package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding
import sm.b_2

/**
 * Payloads are ignored; text and enabled state are reset on every bind.
 */
internal fun SecondaryButtonBind(
    holder: b_2<SecondaryButtonListItem, ComponentItemSecondaryButtonBinding>
): (List<Any>) -> Unit = {
    val binding = holder.u

    binding.button.setText(holder.v().title)
    binding.button.isEnabled = holder.v().isEnabled
}
