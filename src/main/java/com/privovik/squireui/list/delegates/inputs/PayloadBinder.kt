/*
 * Binds an input list item to its view. It first runs the item-specific bind, then applies the
 * fields that every input item shares to the input view picked by selectInput.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class PayloadBinder<I : InputListItem<*>, B : ViewBinding>(
    private val bind: (AdapterDelegateViewBindingViewHolder<I, B>, ItemChange?) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<I, B>,
    private val selectInput: (B) -> SquireInput<*>,
) : (List<Any?>) -> Unit {
    override fun invoke(payloads: List<Any?>) {
        // Only the first payload is passed on, cast to ItemChange; an empty list means a full bind
        // and passes null.
        bind(holder, if (payloads.isNotEmpty()) payloads[0] as ItemChange else null)
        val binding = holder.binding
        val input = selectInput(binding)

        // Focus the input only on a full bind, not on a partial payload update
        if (payloads.isEmpty() && holder.item.isFocused) {
            // Posting defers the focus request to the view's message queue instead of running it
            // in the middle of binding.
            input.post(FocusInputRunnable(input))
        }

        input.setEnabledRecursive(holder.item.isEnabled)
        input.setError(holder.item.error?.resolveString(input.context))
        input.setHint(holder.item.hint)
        input.setTitle(holder.item.title.resolveString(input.context))
        input.setTitleHint(holder.item.titleHint?.resolveString(input.context))
        // A null background leaves whatever background the view already had in place.
        val background = holder.item.background
        if (background != null) {
            input.setInputBackground(background.resolve(input.context))
        }
        (input as SquireInput<Any?>).setInputValue(holder.item.value)
    }

}
