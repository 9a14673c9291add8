/*
 * Renders a header row on every bind and ignores payloads, switching between a shimmer placeholder
 * and real text.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class HeaderItemRenderer(val holder: AdapterDelegateViewBindingViewHolder<HeaderListItem, ComponentItemHeaderBinding>) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val binding = holder.binding
        // While isLoading is true, only the shimmer is shown, and the title and button text are
        // not updated.
        if (holder.item.isLoading) binding.root.showShimmer()
        else {
            binding.root.hideShimmer()

            binding.title.text = holder.item.title.resolve(holder.context)
            binding.btn.text = holder.item.actionTitle.resolve(holder.context)
        }
    }
}
