/*
 * Claims an item for the icon-title-detail row only when it is an IconTitleDetailListItem; the
 * decision rests on the item alone.
 */
package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda

class IconTitleDetailItemTypeCheck : Lambda<Boolean>(3), Function3<Any?, List<Any?>, Int, Boolean> {
	override fun invoke(item: Any?, items: List<Any?>, index: Int): Boolean {
		return item is IconTitleDetailListItem
	}
}
