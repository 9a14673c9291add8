/*
 * Redraws an error row from the holder's current item on every bind and ignores payloads.
 */
package com.privovik.squireui.list.delegates

import android.view.View
import com.privovik.squireui.databinding.ComponentItemErrorBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ErrorItemRenderer(val holder: AdapterDelegateViewBindingViewHolder<ErrorListItem, ComponentItemErrorBinding>) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val binding = holder.binding
        // A null title hides the title view and, through the safe call, also clears its text.
        binding.errorTitle.visibility = if (holder.item.title == null) View.GONE else View.VISIBLE
        binding.errorTitle.text = holder.item.title?.resolve(holder.context)
        binding.errorMessage.text = holder.item.message.resolve(holder.context)
        // The retry button shows only when isRetryAvailable is true.
        binding.errorRetry.visibility = if (holder.item.isRetryAvailable) View.VISIBLE else View.GONE
    }
}
