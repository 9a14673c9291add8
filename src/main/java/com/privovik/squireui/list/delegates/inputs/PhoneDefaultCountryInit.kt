/*
 * A bind step for phone rows that copies the item's default country ISO code onto the
 * SquirePhoneInput root view.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PhoneDefaultCountryInit : (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, change: ItemChange?) {
		// set the default country only on a full bind
		if (change == null) {
			val binding = holder.binding as ComponentItemInputPhoneBinding
			// Partial updates pass a non-null change and skip this, so the country is not applied
			// again on payload rebinds.
			binding.root.defaultCountryIsoCode = (holder.item as PhoneInputListItem).defaultCountryIsoCode
		}
	}
}
