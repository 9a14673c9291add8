package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.list.ItemChange
import sm.AdapterViewHolder

internal class PhoneDefaultCountryInit : (AdapterViewHolder, ItemChange?) -> Unit {

	override fun invoke(holder: AdapterViewHolder, change: ItemChange?) {
		// set the default country only on a full bind
		if (change == null) {
			// A partial ItemChange keeps the view's current default country, even when the item's
			// value differs.
			val binding = holder.binding as ComponentItemInputPhoneBinding
			binding.root.defaultCountryIsoCode = (holder.item as PhoneInputListItem).defaultCountryIsoCode
		}
	}
}
