package com.privovik.squireui.list.delegates

import android.view.View
import com.privovik.squireui.databinding.ComponentItemErrorBinding
import sm.b_2

internal class ErrorItemRenderer(val holder: b_2<ErrorListItem, ComponentItemErrorBinding>) : (List<Any>) -> Unit {
    /**
     * payloads are ignored; every call rewrites all four fields.
     */
    override fun invoke(payloads: List<Any>) {
        val binding = holder.u
        // A null title hides the view, and its text is set to null as well.
        binding.errorTitle.visibility = if (holder.v().title == null) View.GONE else View.VISIBLE
        binding.errorTitle.text = holder.v().title?.resolve(holder.w)
        binding.errorMessage.text = holder.v().message.resolve(holder.w)
        binding.errorRetry.visibility = if (holder.v().isRetryAvailable) View.VISIBLE else View.GONE
    }
}
