/*
 * Matches a list entry to the phone delegate by its type alone. The list and position are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

internal class PhoneInputIsForType : (Any?, List<Any?>, Int) -> Boolean {
	override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
		return item is PhoneInputListItem
	}
}
