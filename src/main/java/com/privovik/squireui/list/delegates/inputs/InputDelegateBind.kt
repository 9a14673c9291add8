/*
 * Binds one input row. It first passes the optional ItemChange payload to the row type's own
 * binder. It then takes the SquireInput from the binding and copies the InputListItem's enabled
 * state, error, hint, title, title hint, background and value onto it.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InputDelegateBind(
    val binder: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>,
    val inputSelector: Function1<ViewBinding, SquireInput<*>>,
) : Function1<List<Any?>, Unit> {

    override fun invoke(payloads: List<Any?>) {
        // Only the first payload is read, and any others are ignored; the cast throws if that
        // payload is not an ItemChange.
        val change = if (payloads.isNotEmpty()) payloads[0] as ItemChange else null
        binder.invoke(holder, change)
        val binding = holder.binding
        val view = inputSelector.invoke(binding)
        // Throws if the bound item is not an InputListItem<*>.
        val item = holder.item as InputListItem<*>

        // Focus is only requested on a full bind, after the view has been laid out
        if (payloads.isEmpty() && item.isFocused) {
            view.post(InputDelegateFocusRunnable(view))
        }

        view.setEnabledRecursive(item.isEnabled)
        view.setError(item.error?.resolveString(view.context))
        view.setHint(item.hint)
        view.setTitle(item.title.resolveString(view.context))
        view.setTitleHint(item.titleHint?.resolveString(view.context))
        // When the item has no background, the view keeps whatever background it already has.
        item.background?.let { view.setInputBackground(it.resolve(view.context)) }
        (view as SquireInput<Any?>).setInputValue(item.value)
    }

}
