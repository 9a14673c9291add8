package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.resources.Text
import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import sm.b_2

/**
 * Builds the bind callback for one holder; a non-empty payload's first entry must be an
 * ItemChange, or the cast throws.
 */
internal fun CardInputPayloadBinder(
    binder: (
        b_2<CardInputListItem, ComponentItemInputCardBinding>, ItemChange?
    ) -> Unit,
    holder: b_2<CardInputListItem, ComponentItemInputCardBinding>,
    inputSelector: (ComponentItemInputCardBinding) -> SquireInput
): (List<Any>) -> Unit = { payload: List<Any> ->
    val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null
    binder(holder, change)

    val binding = holder.u
    val input: SquireInput = inputSelector(binding)

    if (payload.isEmpty() && holder.v().isFocused) {
        // Focus is restored only on a full bind (empty payload), and posted so it runs after this
        // bind finishes.
        input.post(CardInputFocusRunnable(input))
    }

    input.setEnabledRecursive(holder.v().isEnabled)

    val inputError: Text? = holder.v().error
    input.setError(inputError?.resolve(input.context))
    input.setHint(holder.v().hint)

    val inputTitle: Text = holder.v().title
    val titleHint: Text? = holder.v().titleHint

    input.setTitle(inputTitle.resolve(input.context))
    input.setTitleHint(titleHint?.resolve(input.context))

    val inputBackground = holder.v().background

    if (inputBackground != null) {
        // A null background leaves the input's current background unchanged.
        input.setInputBackground(inputBackground.resolve(input.context))
    }

    input.setInputValue(holder.v().value)
}
