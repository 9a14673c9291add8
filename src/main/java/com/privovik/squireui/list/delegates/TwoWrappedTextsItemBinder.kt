/*
 * Fills the two text views of a two-text row from the holder's current item, resolving each Text
 * against the holder's context on every bind.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemTwoWrappedTextsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class TwoWrappedTextsItemBinder(
	private val viewHolder: AdapterDelegateViewBindingViewHolder<TwoWrappedTextsListItem, ComponentItemTwoWrappedTextsBinding>
) : (List<Any>) -> Unit {

	override fun invoke(items: List<Any>) {
		val binding = viewHolder.binding
		// The item's first value goes to the left view and its second to the right.
		binding.leftTextView.text = viewHolder.item.first.resolve(viewHolder.context)
		binding.rightTextView.text = viewHolder.item.second.resolve(viewHolder.context)
	}

}
