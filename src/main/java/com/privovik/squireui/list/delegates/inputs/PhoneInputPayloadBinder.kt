/*
 * The bind block for input rows, run on every bind. It first runs the row-specific bind step, then
 * pushes the shared InputListItem state onto the selected input view: enabled, error, hints,
 * title, background and value. An empty payload means a full bind.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PhoneInputPayloadBinder(
	private val bind: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
	private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
	private val selectInput: (ViewBinding) -> SquireInput<*>
) : (List<Any?>) -> Unit {

	override fun invoke(payload: List<Any?>) {
		// Only the first payload element is used, and it must be an ItemChange. For example,
		// [change] passes change to bind, and [] passes null.
		val change = if (payload.isNotEmpty()) payload[0] as ItemChange else null
		bind(holder, change)

		val input = selectInput(holder.binding)

		if (payload.isEmpty() && (holder.item as InputListItem<*>).isFocused) {
			// Focus is requested only on full binds. It is posted so it runs after the current
			// bind pass.
			input.post(RequestFocusRunnable(input))
		}

		input.setEnabledRecursive((holder.item as InputListItem<*>).isEnabled)

		input.setError((holder.item as InputListItem<*>).error?.resolveString(input.context))
		input.setHint((holder.item as InputListItem<*>).hint)
		input.setTitle((holder.item as InputListItem<*>).title.resolveString(input.context))
		input.setTitleHint((holder.item as InputListItem<*>).titleHint?.resolveString(input.context))

		(holder.item as InputListItem<*>).background?.let {
			input.setInputBackground(it.resolve(input.context))
		}

		(input as SquireInput<Any?>).setInputValue((holder.item as InputListItem<*>).value)
	}
}
