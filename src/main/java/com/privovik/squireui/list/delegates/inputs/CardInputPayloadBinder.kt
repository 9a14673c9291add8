/*
 * Applies a list item's state to its card input on both full and partial binds.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.resources.Text
import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * An empty payload means a full bind, and change is null. A non-empty payload must start with an
 * ItemChange, or the cast throws. For example, payload [change] calls binder(holder, change) and
 * skips the focus request. binder runs before any input field is set. Every field after that is
 * rewritten on every bind.
 */
internal fun CardInputPayloadBinder(
    binder: (
        AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>, ItemChange?
    ) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CardInputListItem, ComponentItemInputCardBinding>,
    inputSelector: (ComponentItemInputCardBinding) -> SquireInput<*>
): (List<Any>) -> Unit = { payload: List<Any> ->
    val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null
    binder(holder, change)

    val binding = holder.binding
    val input: SquireInput<*> = inputSelector(binding)

    if (payload.isEmpty() && holder.item.isFocused) {
        // Focus is requested only on full binds, and it is posted to run after the current pass.
        input.post(CardInputFocusRunnable(input))
    }

    input.setEnabledRecursive(holder.item.isEnabled)

    val inputError: Text? = holder.item.error
    input.setError(inputError?.resolveString(input.context))
    input.setHint(holder.item.hint)

    val inputTitle: Text = holder.item.title
    val titleHint: Text? = holder.item.titleHint

    input.setTitle(inputTitle.resolveString(input.context))
    input.setTitleHint(titleHint?.resolveString(input.context))

    val inputBackground = holder.item.background

    if (inputBackground != null) {
        // A null background leaves the view's current background unchanged.
        input.setInputBackground(inputBackground.resolve(input.context))
    }

    (input as SquireInput<Any?>).setInputValue(holder.item.value)
}
