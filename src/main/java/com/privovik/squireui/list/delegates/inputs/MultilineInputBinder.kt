/*
 * Bind step for multiline input rows: it casts the holder's binding and item to the multiline
 * types, mirrors the item's enabled flag onto the root view and applies the item's optional line
 * limit.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object MultilineInputBinder : Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, change: ItemChange?) {
        val binding = holder.binding as ComponentItemInputMultilineBinding
        val item = holder.item as MultilineInputListItem

        binding.root.isEnabled = item.isEnabled
        // A null maxLines leaves the input's current line limit as it was, including one set while
        // an earlier item was bound.
        item.maxLines?.toInt()?.let {
            binding.root.input.maxLines = it
        }
    }
}
