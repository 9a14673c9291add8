/*
 * Builds the holder setup for input rows. It runs the supplied setup once, then registers a bind
 * callback. That callback runs the row-specific bind first and then copies the shared
 * InputListItem fields into the input that inputSelector picks. The item is read from the holder
 * on every bind, so each bind works on the item that is bound at that moment. The onClick block is
 * registered to run when the holder's view is recycled.
 */
package com.privovik.squireui.list.delegates.inputs

import androidx.viewbinding.ViewBinding
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Runs the given setup once per holder, then registers a bind step that applies the shared
 * InputListItem<*> fields to the selected input.
 */
class MultilineInputDelegateSetup(
    val setup: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    val bind: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    val inputSelector: Function1<ViewBinding, SquireInput<*>>,
    val onClick: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        setup.invoke(holder)

        fun AdapterDelegateViewBindingViewHolder<*, *>.bindInputs(payloads: List<Any>) {
            // Only the first payload is treated as the change.
            val change = if (payloads.isNotEmpty()) payloads[0] as ItemChange else null
            bind.invoke(holder, change)
            val input = inputSelector.invoke(holder.binding)
            val item = holder.item as InputListItem<*>

            // Focus is requested only on full binds, when there are no payloads, so partial
            // updates don't move focus. Posting runs the request later on the view's queue instead
            // of in the middle of the bind.
            if (payloads.isEmpty() && item.isFocused) {
                input.post {
                    input.requestInputFocus()
                }
            }
            input.setEnabledRecursive(item.isEnabled)

            // Nullable texts are resolved against the input's context, and a null value is passed
            // straight to the setter.
            input.setError(item.error?.resolveString(input.context))
            input.setHint(item.hint)
            input.setTitle(item.title.resolveString(input.context))
            input.setTitleHint(item.titleHint?.resolveString(input.context))

            // When the item has no background, the input keeps the background it already had,
            // which may come from a previously bound item.
            item.background?.let {
                input.setInputBackground(it.resolve(input.context))
            }
            (input as SquireInput<Any?>).setInputValue(item.value)
        }

        // Payload-only updates and full binds both go through the same local routine.
        holder.bind { payloads ->
            holder.bindInputs(payloads)
        }
        holder.onViewRecycled {
            onClick.invoke(holder)
        }
    }
}
