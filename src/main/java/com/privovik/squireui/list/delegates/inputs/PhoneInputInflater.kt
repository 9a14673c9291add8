/*
 * Inflates the phone row layout and wraps its root view in the generated binding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputPhoneBinding
import com.privovik.squireui.inputs.SquirePhoneInput

internal class PhoneInputInflater : (LayoutInflater, ViewGroup) -> ComponentItemInputPhoneBinding {

	override fun invoke(
		inflater: LayoutInflater,
		root: ViewGroup
	): ComponentItemInputPhoneBinding {
		// Passing root with attachToRoot false lets the parent supply layout params while the
		// RecyclerView attaches the view itself.
		val v = inflater.inflate(R.layout.component_item_input_phone, root, false)
			?: throw NullPointerException("rootView")
		// The layout's root must be a SquirePhoneInput, or this cast throws.
		return ComponentItemInputPhoneBinding(v as SquirePhoneInput)
	}
}
