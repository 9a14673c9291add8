package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import sm.AdapterViewHolder

internal class PhoneListenerInit : (AdapterViewHolder) -> Unit {

	override fun invoke(holder: AdapterViewHolder) {
		val binding = holder.binding as ComponentItemInputPhoneBinding
		// Registered once per holder; the listener reads the item per event, so rebinding needs no
		// new listener.
		binding.root.setOnPhoneChangeListener(PhoneChangeListener(holder))
	}

}
