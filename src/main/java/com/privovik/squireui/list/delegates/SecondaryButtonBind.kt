/*
 * Builds the bind callback for a secondary-button row: each bind copies the item's title and
 * enabled flag onto the button and ignores the payloads list.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal fun SecondaryButtonBind(
    holder: AdapterDelegateViewBindingViewHolder<SecondaryButtonListItem, ComponentItemSecondaryButtonBinding>
): (List<Any>) -> Unit = {
    val binding = holder.binding

    binding.button.setText(holder.item.title)
    binding.button.isEnabled = holder.item.isEnabled
}
