package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import sm.b_2

/**
 * Payloads are ignored; text, enabled state and loading are all reset on every bind.
 */
internal fun SecondaryButtonIndicatorBind(
    holder: b_2<SecondaryButtonIndicatorListItem, ComponentItemSecondaryButtonIndicatorBinding>
): (List<Any>) -> Unit = {
    val binding = holder.u

    binding.button.text = holder.v().title(holder.w)
    binding.button.isEnabled = holder.v().enabled
    binding.processing.setLoading(holder.v().isProcessing)
}
