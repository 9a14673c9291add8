/*
 * Binds an icon-title-detail row. It first sets or clears click handling from the item's
 * isClickable flag, then resolves the title, optional icon and detail against the holder's
 * context.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemIconTitleDetailBinding
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class IconTitleDetailItemBinder(val holder: AdapterDelegateViewBindingViewHolder<*, *>, val onClick: Function1<String, Unit>) : Lambda<Unit>(1), Function1<List<Any>, Unit> {

	override fun invoke(items: List<Any>) {
		val binding = holder.binding as ComponentItemIconTitleDetailBinding
		if ((holder.item as IconTitleDetailListItem).isClickable) {
			// The listener reads holder.item when clicked, so after a rebind it reports the
			// current item's id.
			holder.itemView.setOnClickListener { onClick.invoke((holder.item as IconTitleDetailListItem).id) }
		} else {
			holder.itemView.setOnClickListener(null)
			// This has to come after the null listener, because setOnClickListener marks the view
			// clickable even when it is given null.
			holder.itemView.isClickable = false
		}
		val context = holder.context
		binding.title.text = (holder.item as IconTitleDetailListItem).title.resolve(context)
		binding.icon.setImageDrawable((holder.item as IconTitleDetailListItem).icon?.resolve(context))
		binding.detail.text = (holder.item as IconTitleDetailListItem).detail.resolve(context)
	}
}
