/*
 * Registers a TwoWrappedTextsItemBinder as the holder's bind callback; the binder keeps the holder
 * itself, so on each bind it reads whichever item the holder then carries.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemTwoWrappedTextsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object TwoWrappedTextsItemConfigurator :
	(AdapterDelegateViewBindingViewHolder<TwoWrappedTextsListItem, ComponentItemTwoWrappedTextsBinding>) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<TwoWrappedTextsListItem, ComponentItemTwoWrappedTextsBinding>) {
		holder.bind(
			TwoWrappedTextsItemBinder(
				viewHolder = holder
			)
		)
	}
}
