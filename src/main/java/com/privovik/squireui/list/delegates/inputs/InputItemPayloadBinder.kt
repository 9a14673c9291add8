/*
 * Applies an InputListItem to the SquireInput picked out of the holder's binding each time the
 * holder binds. Any ItemChange from the payload goes to updater first. The view's enabled state,
 * error, hint, title, title hint, optional background and value are then set from the item.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class InputItemPayloadBinder(
    private val updater: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
    private val inputSelector: Function1<@JvmSuppressWildcards ViewBinding, SquireInput<*>>,
) : Function1<List<Any?>, Unit> {
    override fun invoke(payload: List<Any?>) {
        // A first payload entry that is not an ItemChange throws ClassCastException. An empty
        // payload passes null to updater.
        val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null
        updater.invoke(holder, change)
        val binding = holder.binding
        val inputView = inputSelector(binding)
        val item = holder.item as InputListItem<*>
        // Only a full bind, with an empty payload, restores focus. A partial update such as
        // [change] leaves focus alone.
        val isNew = payload.isEmpty()
        if (isNew && item.isFocused) {
            inputView.post(InputItemFocusRunnable(inputView))
        }
        inputView.setEnabledRecursive(item.isEnabled)
        inputView.setError(item.error?.resolveString(inputView.context))
        inputView.setHint(item.hint)
        inputView.setTitle(item.title.resolveString(inputView.context))
        inputView.setTitleHint(item.titleHint?.resolveString(inputView.context))
        item.background?.run {
            inputView.setInputBackground(resolve(inputView.context))
        }
        (inputView as SquireInput<Any?>).setInputValue(item.value)
    }
}
