/*
 * Carries edits from the phone input back out of the list. When invoked with the raw text and the
 * parsed number, it forwards both, tagged with the id of the item bound to the holder at that
 * moment.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

internal class PhoneChangeListener(
	private val holder: AdapterDelegateViewBindingViewHolder<*, *>
) : (String, PhoneNumber?) -> Unit {

	// no callback is ever assigned
	val onChange: ((String, String, PhoneNumber?) -> Unit)? = null

	override fun invoke(rawPhoneNumber: String, phoneNumber: PhoneNumber?) {
		// The holder's item is read on each call, so after the holder is rebound the id belongs to
		// the new item. The item must be a PhoneInputListItem, or the cast throws.
		onChange?.invoke((holder.item as PhoneInputListItem).id, rawPhoneNumber, phoneNumber)
	}
}
