/*
 * Builds the bind callback for a secondary-button row with a processing indicator: each bind
 * resolves the title against the holder's context, sets the enabled flag and switches the
 * indicator's loading state from isProcessing.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal fun SecondaryButtonIndicatorBind(
    holder: AdapterDelegateViewBindingViewHolder<SecondaryButtonIndicatorListItem, ComponentItemSecondaryButtonIndicatorBinding>
): (List<Any>) -> Unit = {
    val binding = holder.binding

    binding.button.text = holder.item.title.resolve(holder.context)
    binding.button.isEnabled = holder.item.isEnabled
    binding.processing.setLoading(holder.item.isProcessing)
}
