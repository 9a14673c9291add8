/*
 * Fills an icon-and-error row on each bind. The holder's binding is cast to the icon-text-error
 * binding, and the holder's current item supplies the icon resource and the error text.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemIconTextErrorBinding
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class IconTextErrorItemBinder(val holder: AdapterDelegateViewBindingViewHolder<*, *>) : Lambda<Unit>(1), Function1<List<Any>, Unit> {
	override fun invoke(items: List<Any>) {
		val binding = holder.binding as ComponentItemIconTextErrorBinding
		binding.errorIcon.setImageResource((holder.item as IconTextErrorListItem).resIcon)
		// The text is resolved against the holder's context, so it becomes a string only at bind
		// time.
		binding.errorLabel.text = (holder.item as IconTextErrorListItem).errorText.resolve(holder.context)
	}
}
