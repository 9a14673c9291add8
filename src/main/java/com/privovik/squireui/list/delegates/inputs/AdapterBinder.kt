/*
 * Builds the setup block for each input list holder. It runs a caller hook, then registers a bind
 * callback that copies the item's state into the input view. Last, it registers a recycle
 * callback.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class AdapterBinder(
    private val onBind: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
    private val bindPayload: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
    private val inputOf: (ViewBinding) -> SquireInput<*>,
    private val onRecycle: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit
) : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        onBind( holder )
        // This block runs on every bind. The payload is empty for a full bind and carries the
        // change for a partial one.
        holder.bind { payload ->
            val change = if(payload.isNotEmpty()) payload[0] as ItemChange else null
            // Only the first payload entry is passed on, and the cast throws if it is not an
            // ItemChange.
            bindPayload(holder, change)

            val input = inputOf(holder.binding)

            // Focus is only requested on a full bind, not on partial payload updates
            if( payload.isEmpty() && (holder.item as InputListItem<*>).isFocused ) {
                // Posting defers the focus request until after this bind pass returns.
                input.post {
                    input.requestInputFocus()
                }
            }

            // These setters run on partial binds too, so every field is reapplied whatever
            // changed.
            input.setEnabledRecursive((holder.item as InputListItem<*>).isEnabled)
            input.setError((holder.item as InputListItem<*>).error?.resolveString(input.context))
            input.setHint((holder.item as InputListItem<*>).hint)
            input.setTitle((holder.item as InputListItem<*>).title.resolveString(input.context))
            input.setTitleHint((holder.item as InputListItem<*>).titleHint?.resolveString(input.context))
            (holder.item as InputListItem<*>).background?.let { bg ->
                input.setInputBackground(bg.resolve(input.context))
            }
            (input as SquireInput<Any?>).setInputValue((holder.item as InputListItem<*>).value)
        }
        // Gives the caller a place to release per-holder state when the view is recycled.
        holder.onViewRecycled {
            onRecycle(holder)
        }
    }
}
