/*
 * Builds an adapter delegate whose view is a SquireRecyclerView hosting a nested list: each
 * created holder is configured and given the supplied delegates once, then each bind hands it the
 * item's listItems.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemRecyclerViewBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun recyclerViewItemDelegate(
    // `listItems` defined in [RecyclerViewListItem] must be supported by this delegate.
    vararg delegates: AdapterDelegate<List<SquireListItem>>,
    withRecycler: SquireRecyclerView.() -> Unit = {},
) = adapterDelegateViewBinding<RecyclerViewListItem, SquireListItem, ComponentItemRecyclerViewBinding>(
    { inflater, root ->
        ComponentItemRecyclerViewBinding.inflate(
            inflater,
            root,
            false,
        )
    },
) {
    // Runs the caller's setup lambda once per created holder, before the delegates are attached.
    binding.root.withRecycler()
    binding.root.setDelegates(*delegates)

    bind {
        binding.root.setItems(item.listItems)
    }
}
