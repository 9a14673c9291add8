package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda
import sm.AdapterViewHolder

internal class IconTextErrorListItemKtIconTextErrorItemDelegate2 : Lambda<Unit>(1), Function1<AdapterViewHolder, Unit> {
	override fun invoke(holder: AdapterViewHolder) {
		// Registers the bind step that fills this holder's views on each bind.
		holder.onBind(IconTextErrorListItemKtIconTextErrorItemDelegate21(holder))
	}
}
