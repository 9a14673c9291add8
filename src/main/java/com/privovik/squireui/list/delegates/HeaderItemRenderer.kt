package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import sm.b_2

internal class HeaderItemRenderer(val holder: b_2<HeaderListItem, ComponentItemHeaderBinding>) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val binding = holder.u
        // While loading, the title and button text are not set, so they keep their earlier values.
        if (holder.v().isLoading) binding.root.showShimmer()
        else {
            binding.root.hideShimmer()

            binding.title.text = holder.v().title.resolve(holder.w)
            binding.btn.text = holder.v().actionTitle.resolve(holder.w)
        }
    }
}
