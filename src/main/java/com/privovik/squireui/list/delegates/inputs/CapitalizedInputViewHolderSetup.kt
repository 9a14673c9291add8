/*
 * Runs the initializer on a holder, then registers a bind callback that passes any ItemChange
 * payload to the binder and copies the InputListItem's state onto the SquireInput picked by
 * inputSelector; clickHandler runs when the view is recycled.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Configure the view holder to bind the input item.
 */
private class CapitalizedInputViewHolderSetup(
    private val initializer: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    private val binder: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    private val inputSelector: Function1<ViewBinding, SquireInput<*>>,
    private val clickHandler: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        initializer(holder)
        // Only the first payload is used, cast to ItemChange; a full bind with no payloads passes
        // null to the binder.
        holder.bind { payloads ->
            binder.invoke(holder, if (payloads.isNotEmpty()) payloads[0] as ItemChange else null)

            inputSelector.invoke(holder.binding).run inputX@{
                // Focus is requested only on full binds, so payload-only updates leave focus
                // alone.
                if (payloads.isEmpty() && (holder.item as InputListItem<*>).isFocused) {
                    // post defers the focus request until the view's message queue runs it, after
                    // the current bind has finished.
                    post { requestInputFocus() }
                }

                setEnabledRecursive((holder.item as InputListItem<*>).isEnabled)

                setError((holder.item as InputListItem<*>).error?.let { it.resolveString(this@inputX.context) })
                setHint((holder.item as InputListItem<*>).hint)
                setTitle((holder.item as InputListItem<*>).title.resolveString(this.context))
                setTitleHint((holder.item as InputListItem<*>).titleHint?.let { it.resolveString(this@inputX.context) })
                (holder.item as InputListItem<*>).background?.let {
                    // With no background on the item, the input's current background is left as it
                    // is.
                    setInputBackground(it.resolve(context))
                }
                (this as SquireInput<Any?>).setInputValue((holder.item as InputListItem<*>).value)
            }
        }
        holder.onViewRecycled {
            clickHandler.invoke(holder)
        }
    }
}
