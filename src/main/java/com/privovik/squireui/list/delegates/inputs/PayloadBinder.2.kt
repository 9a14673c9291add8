package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.b_2

/** Applies the bound item's state to its input on every bind. */
private class PayloadBinder(
    private val bind: (b_2<*, *>, ItemChange?) -> Unit,
    private val holder: b_2<*, *>,
    private val inputOf: (a_2) -> SquireInput
) : (List<Any>) -> Unit {
    override fun invoke(payload: List<Any>) {
        // A non-empty payload is a partial update whose first element must be an ItemChange; an
        // empty one is a full bind.
        bind(holder, if (payload.isNotEmpty()) payload[0] as ItemChange else null)
        val input = inputOf(holder.u)
        val item = holder.v() as InputListItem<*>

        // Focus is requested only on full binds, so partial updates never pull focus.
        if (payload.isEmpty() && item.isFocused) {
            input.post(RequestFocusRunnable(input))
        }

        input.setEnabledRecursive(item.isEnabled)
        input.error = item.error?.c(input.context)
        input.hint = item.hint
        input.title = item.title.c(input.context)
        input.titleHint = item.titleHint?.c(input.context)
        // A null background leaves whatever was set previously.
        item.background?.let { input.inputBackground = it.resolve(input.context) }
        input.inputValue = item.value
    }
}
