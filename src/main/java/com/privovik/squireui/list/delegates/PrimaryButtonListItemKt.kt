/*
 * Builds an adapter delegate that shows a PrimaryButtonListItem as a button, refreshing its text
 * and enabled state on each bind and passing clicks to the caller.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemPrimaryButtonBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

typealias PrimaryButtonClickCallback = (PrimaryButtonListItem) -> Unit

fun primaryButtonItemDelegate(
    onItemClick: PrimaryButtonClickCallback
) =
    adapterDelegateViewBinding<PrimaryButtonListItem, SquireListItem, ComponentItemPrimaryButtonBinding>(
        { inflater, root ->
            ComponentItemPrimaryButtonBinding.inflate(
                inflater,
                root,
                false,
            )
        },
    ) {
        // Set once per holder; `item` is read at click time, so the callback gets the item
        // currently bound.
        binding.root.setOnClickListener { onItemClick(item) }
        bind {
            binding.root.setText(item.title)
            binding.root.isEnabled = item.isEnabled
        }
    }
