/*
 * Sets up a header row's view holder once: it wires the action button to onActionClick, registers
 * HeaderItemRenderer for binds, and stops the shimmer through HeaderItemStopper when the view is
 * recycled.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class HeaderItemBinder(private val onActionClick: (String) -> Unit) : (AdapterDelegateViewBindingViewHolder<HeaderListItem, ComponentItemHeaderBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<HeaderListItem, ComponentItemHeaderBinding>) {
        holder.binding.btn.setOnClickListener(ListItemClickListener(3, holder, onActionClick))
        holder.bind(HeaderItemRenderer(holder))
        holder.onViewRecycled(HeaderItemStopper(holder))
    }
}
