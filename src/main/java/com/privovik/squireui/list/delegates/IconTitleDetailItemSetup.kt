/*
 * Holds the click callback. For each holder it is given, it registers an IconTitleDetailItemBinder
 * that calls that callback with the clicked item's id.
 */
package com.privovik.squireui.list.delegates

import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class IconTitleDetailItemSetup(private val onClick: Function1<String, Unit>) : Lambda<Unit>(0), Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
		holder.bind(IconTitleDetailItemBinder(holder, onClick))
	}
}
