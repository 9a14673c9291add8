package com.privovik.squireui.list.delegates.inputs

import sm.AdapterViewHolder

/**
 * An initializer that performs no setup and leaves the holder untouched.
 */
internal class EmptyViewHolderInit : (AdapterViewHolder) -> Unit {

	override fun invoke(holder: AdapterViewHolder) {
		// no init by default
	}
}
