package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import sm.b_2

internal class HeaderItemStopper(val holder: b_2<HeaderListItem, ComponentItemHeaderBinding>) : () -> Unit {
    override fun invoke() {
        // This is separate from hideShimmer, which the renderer calls when not loading.
        holder.u.root.stopShimmer()
    }
}
