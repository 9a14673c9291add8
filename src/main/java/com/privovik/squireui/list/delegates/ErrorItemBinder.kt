/*
 * Sets up an error row's view holder once: the retry button's click goes through
 * ListItemClickListener to onRetry, and ErrorItemRenderer handles every later bind.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemErrorBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ErrorItemBinder(private val onRetry: (String) -> Unit) : (AdapterDelegateViewBindingViewHolder<ErrorListItem, ComponentItemErrorBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<ErrorListItem, ComponentItemErrorBinding>) {
        holder.binding.errorRetry.setOnClickListener(ListItemClickListener(2, holder, onRetry))
        holder.bind(ErrorItemRenderer(holder))
    }
}
