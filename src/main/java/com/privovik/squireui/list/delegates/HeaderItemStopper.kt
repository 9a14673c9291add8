/*
 * Stops the header root's shimmer, and HeaderItemBinder runs it when the holder's view is
 * recycled.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class HeaderItemStopper(val holder: AdapterDelegateViewBindingViewHolder<HeaderListItem, ComponentItemHeaderBinding>) : () -> Unit {
    override fun invoke() {
        holder.binding.root.stopShimmer()
    }
}
