/*
 * Renders an InputListItem into its input view on each bind, after the update function has reacted
 * to the first payload, if there is one.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InlinedBindPayloadLambda(
  val update: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
  val holder: AdapterDelegateViewBindingViewHolder<*, *>,
  val inputOf: Function1<ViewBinding, SquireInput<*>>
) : Function1<List<Any?>, Unit> {
  override fun invoke(payloads: List<Any?>) {
    // Empty payloads mean a full bind and give null; with payloads [a, b], only a is passed on,
    // cast to ItemChange.
    val payload = if (payloads.isEmpty()) {
      null
    } else {
      payloads[0] as ItemChange
    }
    update.invoke(holder, payload)
    val input = inputOf.invoke(holder.binding)
    // Throws ClassCastException if the bound item is not an InputListItem<*>.
    val item = holder.item as InputListItem<*>

    // Focus is only requested on a full bind, not on partial payload updates.
    if (payloads.isEmpty() && item.isFocused) {
      // Focus is queued with post on the view's message queue instead of being requested during
      // the bind.
      input.post(InlinedFocusRunnable(input))
    }

    input.setEnabledRecursive(item.isEnabled)
    // Optional texts are resolved against the view's context, or pass null when absent; the
    // background is set only when present.
    input.setError(item.error?.run { resolveString(input.context) })
    input.setHint(item.hint)
    input.setTitle(item.title.resolveString(input.context))
    input.setTitleHint(item.titleHint?.run { resolveString(input.context) })

    item.background?.let {
      input.setInputBackground(it.resolve(input.context))
    }

    (input as SquireInput<Any?>).setInputValue(item.value)
  }
}
