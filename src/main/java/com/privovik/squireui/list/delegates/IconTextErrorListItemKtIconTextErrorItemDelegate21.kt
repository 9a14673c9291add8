package com.privovik.squireui.list.delegates

import com.fullstory.FS
import com.privovik.squireui.databinding.ComponentItemIconTextErrorBinding
import kotlin.jvm.internal.Lambda
import sm.AdapterViewHolder

internal class IconTextErrorListItemKtIconTextErrorItemDelegate21(val holder: AdapterViewHolder) : Lambda<Unit>(1), Function1<List<Any>, Unit> {
	/**
	 * Runs on each bind and re-reads the holder's current item, so both icon and label always
	 * reflect it.
	 */
	override fun invoke(items: List<Any>) {
		val binding = holder.binding as ComponentItemIconTextErrorBinding
		FS.Resources_setImageResource(binding.errorIcon, (holder.item() as IconTextErrorListItem).resIcon)
		binding.errorLabel.text = (holder.item() as IconTextErrorListItem).errorText.resolve(holder.context)
	}
}
