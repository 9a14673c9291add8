package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda
import sm.AdapterViewHolder

internal class IconTitleDetailListItemKtIconTitleDetailListItemDelegate3 : Lambda<Unit>(0), Function1<AdapterViewHolder, Unit> {
	override fun invoke(holder: AdapterViewHolder) {
		// Registers the bind step that fills this holder's views on each bind.
		holder.onBind(IconTitleDetailListItemKtIconTitleDetailListItemDelegate31(holder))
	}
}
