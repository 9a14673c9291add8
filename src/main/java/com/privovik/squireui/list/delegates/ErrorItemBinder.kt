package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemErrorBinding
import sm.b_2

internal object ErrorItemBinder : (b_2<ErrorListItem, ComponentItemErrorBinding>) -> Unit {
    override fun invoke(holder: b_2<ErrorListItem, ComponentItemErrorBinding>) {
        // The retry listener uses code 2; header rows use 3.
        holder.u.errorRetry.setOnClickListener(DelegateClickListener(2, holder, null))
        holder.u(ErrorItemRenderer(holder))
    }
}
