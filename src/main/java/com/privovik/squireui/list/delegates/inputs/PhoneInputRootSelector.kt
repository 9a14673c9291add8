/*
 * Picks the input view out of a phone row binding. The binding's root view is itself the
 * SquirePhoneInput.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.inputs.SquirePhoneInput

internal class PhoneInputRootSelector : (ComponentItemInputPhoneBinding) -> SquirePhoneInput {
	override fun invoke(binding: ComponentItemInputPhoneBinding): SquirePhoneInput {
		return binding.root
	}
}
