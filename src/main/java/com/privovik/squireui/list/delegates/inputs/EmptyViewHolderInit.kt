/*
 * A no-op holder initializer, for places where an init step is required but the view type needs no
 * setup.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class EmptyViewHolderInit : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
		// no init by default
	}
}
