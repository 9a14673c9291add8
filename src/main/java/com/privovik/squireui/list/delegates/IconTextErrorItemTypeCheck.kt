/*
 * Accepts an item for the icon-text-error row only when it is an IconTextErrorListItem; null gives
 * false.
 */
package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda

class IconTextErrorItemTypeCheck : Lambda<Boolean>(3), Function3<Any?, List<Any?>, Int, Boolean> {
	override fun invoke(item: Any?, items: List<Any?>, index: Int): Boolean {
		return item is IconTextErrorListItem
	}
}
