/*
 * Runs on each bind of an input holder. The delegate's own bind block runs first, and then the
 * common fields of the current InputListItem are pushed onto the input that selectInput picks from
 * the binding.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Binds the current [InputListItem<*>] to its input; the first payload, if any, is the item change.
 */
internal class RichInputDelegateBindPayloads<I : SquireInput<*>>(
    val bind: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>,
    val selectInput: (ViewBinding) -> I) :
    Lambda<Unit>(1), (List<Any>) -> Unit {
    override fun invoke(payload: List<Any>) {
        // Only the first payload is read. For example, payloads [change, other] give change, and
        // an empty list gives null, which is passed on to bind.
        val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null
        bind(holder, change)
        val input = selectInput(holder.binding)
        val item: InputListItem<*> = holder.item as InputListItem<String>
        // Focus is asked for only on a bind with no payloads. It is posted to the view's queue, so
        // it runs after this bind returns.
        if (payload.isEmpty() && item.isFocused) {
            input.post(RichInputDelegateRunnable(input))
        }
        input.setEnabledRecursive(item.isEnabled)

        input.setError(item.error?.resolveString(input.context))
        input.setHint(item.hint)
        input.setTitle(item.title.resolveString(input.context))
        input.setTitleHint(item.titleHint?.resolveString(input.context))
        // The background is set only when it is non-null, so a reused view keeps its old
        // background if the new item has none.
        item.background?.let { bgd -> input.setInputBackground(bgd.resolve(input.context)) }
        (input as SquireInput<Any?>).setInputValue(item.value)
    }
}
