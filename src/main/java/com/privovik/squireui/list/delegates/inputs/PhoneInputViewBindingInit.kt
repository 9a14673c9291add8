/*
 * Sets up a phone row holder once, when it is created. It runs the initializer, then registers a
 * payload binder for every later bind and a callback for recycling.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PhoneInputViewBindingInit(
	private val initialize: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
	private val bind: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
	private val selectInput: (ViewBinding) -> SquireInput<*>,
	private val onRecycle: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit
) : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

	override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
		// This runs before the bind block is registered, so setup such as listeners is in place
		// before the first bind.
		initialize(holder)

		holder.bind(
			PhoneInputPayloadBinder(bind, holder, selectInput),
		)

		// The recycle action is wrapped with this holder so it gets the holder when it fires.
		holder.onViewRecycled(BindActionCallback(onRecycle, holder))
	}
}
