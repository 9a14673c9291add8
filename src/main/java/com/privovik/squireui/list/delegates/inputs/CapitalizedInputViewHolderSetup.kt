package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.a_2
import sm.b_2

/**
 * Configure the view holder to bind the input item.
 */
private class CapitalizedInputViewHolderSetup(
    private val initializer: Function1<b_2, Unit>,
    private val binder: Function2<b_2, ItemChange?, Unit>,
    private val inputSelector: Function1<a_2, SquireInput>,
    private val clickHandler: Function1<b_2, Unit>
) : Function1<b_2, Unit> {

    override fun invoke(holder: b_2) {
        initializer(holder)
        // Only the first payload is used; empty payloads mean a full bind and pass null. A first
        // payload that is not an ItemChange throws.
        holder.u { payloads ->
            binder.invoke(holder, if (payloads.isNotEmpty()) payloads[0] as ItemChange else null)

            inputSelector.invoke(holder.u).run inputX@{
                // Focus is requested only on a full bind, so partial updates never move focus.
                // Posting defers the request until the view has run its pending work.
                if (payloads.isEmpty() && (holder.v() as InputListItem<*>).isFocused) {
                    post { requestInputFocus() }
                }

                setEnabledRecursive((holder.v() as InputListItem<*>).isEnabled)

                error = (holder.v() as InputListItem<*>).error?.let { it.resolve(this@inputX.context) }
                hint = (holder.v() as InputListItem<*>).hint
                title = (holder.v() as InputListItem<*>).title.resolve(this.context)
                titleHint = (holder.v() as InputListItem<*>).titleHint?.let { it.resolve(this@inputX.context) }
                (holder.v() as InputListItem<*>).background?.let {
                    // Assigned only when non-null, so a null background keeps whatever the view
                    // already had.
                    inputBackground = it.resolve(context)
                }
                inputValue = (holder.v() as InputListItem<*>).inputValue
            }
        }
        holder.y {
            clickHandler.invoke(holder)
        }
    }
}
