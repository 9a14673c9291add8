package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemHeaderBinding
import sm.b_2

internal object HeaderItemBinder : (b_2<HeaderListItem, ComponentItemHeaderBinding>) -> Unit {
    override fun invoke(holder: b_2<HeaderListItem, ComponentItemHeaderBinding>) {
        holder.u.btn.setOnClickListener(DelegateClickListener(3, holder, null))
        holder.u(HeaderItemRenderer(holder))
        // Registers HeaderItemStopper, which stops the shimmer on this row's root.
        holder.y(HeaderItemStopper(holder))
    }
}
