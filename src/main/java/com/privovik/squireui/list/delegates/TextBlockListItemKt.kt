/*
 * Builds an adapter delegate that shows a TextBlockListItem's title in the inflated root text
 * view, resolving it each time the row is bound.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemBlockTextBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun textBlockDelegate(
    onItemClick: ((TextBlockListItem) -> Unit)?
) = adapterDelegateViewBinding<TextBlockListItem, SquireListItem, ComponentItemBlockTextBinding>(
    { layoutInflater, root -> ComponentItemBlockTextBinding.inflate(layoutInflater, root, false) }
) {
    // A null callback attaches no listener. The listener reads item when tapped, so it reports the
    // item currently bound to that view.
    if (onItemClick != null) {
        itemView.setOnClickListener { onItemClick(item) }
    }
    bind {
        binding.root.text = item.title.resolve(context)
    }
}
