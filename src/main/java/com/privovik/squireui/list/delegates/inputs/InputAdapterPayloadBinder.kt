/*
 * Fills an input row from its item on each bind. The caller's payload hook runs first. Then the
 * enabled state, error, hints, title, optional background and value go to the SquireInput that
 * inputOf extracts.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputAdapterPayloadBinder(
  private val bindPayload: AdapterDelegateViewBindingViewHolder<*, *>.(ItemChange?) -> Unit,
  private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
  private val inputOf: (ViewBinding) -> SquireInput<*>
) : Lambda<Unit>(1), Function1<List<*>, Unit> {

  override fun invoke(payloads: List<*>) {
    // Only the first payload is read and cast to ItemChange; an empty list passes null, as on a
    // full bind.
    val change = when {
      payloads.isNotEmpty() -> payloads[0] as ItemChange
      else -> null
    }
    holder.bindPayload(change)

    val input = inputOf(holder.binding)
    val vm = holder.item as InputListItem<*>

    // Focus is requested only on a full bind, and the request is posted to the view's queue
    // instead of being made at once.
    if (payloads.isEmpty() && vm.isFocused) {
      input.post(InputFocusRunnable(input))
    }
    input.setEnabledRecursive(vm.isEnabled)
    input.setError(vm.error?.resolveString(input.context))
    input.setHint(vm.hint)
    input.setTitle(vm.title.resolveString(input.context))
    input.setTitleHint(vm.titleHint?.resolveString(input.context))
    // The background is only replaced when the item provides one
    vm.background?.let { input.setInputBackground(it.resolve(input.context)) }
    (input as SquireInput<Any?>).setInputValue(vm.value)
  }
}
