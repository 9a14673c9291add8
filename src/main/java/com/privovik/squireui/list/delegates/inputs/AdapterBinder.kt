package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.b_2

private class AdapterBinder(
    private val onBind: (b_2) -> Unit,
    private val bindPayload: (b_2, ItemChange?) -> Unit,
    private val inputOf: (a_2) -> SquireInput,
    private val onRecycle: (b_2) -> Unit
) : (b_2) -> Unit {
    override fun invoke(holder: b_2) {
        onBind( holder )
        holder.u { payload ->
            val change = if(payload.isNotEmpty()) payload[0] as ItemChange else null
            bindPayload(holder, change)

            val input = inputOf(holder.u)

            // Focus is only requested on a full bind, not on partial payload updates
            if( payload.isEmpty() && (holder.v() as InputListItem<*>).isFocused ) {
                input.post {
                    input.requestInputFocus()
                }
            }

            // State below is reapplied on every bind, full or partial, from the current item.
            input.setEnabledRecursive((holder.v() as InputListItem<*>).isEnabled)
            input.setError((holder.v() as InputListItem<*>).error?.resolve(input.context))
            input.setHint((holder.v() as InputListItem<*>).hint)
            input.setTitle((holder.v() as InputListItem<*>).title.resolve(input.context))
            input.setTitleHint((holder.v() as InputListItem<*>).titleHint?.resolve(input.context))
            (holder.v() as InputListItem<*>).background?.let { bg ->
                input.setInputBackground(bg.resolve(input.context))
            }
            input.setInputValue((holder.v() as InputListItem<*>).value)
        }
        // Recycle cleanup is left entirely to onRecycle.
        holder.y {
            onRecycle(holder)
        }
    }
}
