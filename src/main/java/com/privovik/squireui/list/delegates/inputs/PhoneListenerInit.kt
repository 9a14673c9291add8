/*
 * A creation-time step that attaches a PhoneChangeListener to the phone input. The listener looks
 * up holder.item on each call, so rebinding the holder needs no new listener.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PhoneListenerInit : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
		val binding = holder.binding as ComponentItemInputPhoneBinding
		binding.root.onPhoneChangeListener = PhoneChangeListener(holder)
	}

}
