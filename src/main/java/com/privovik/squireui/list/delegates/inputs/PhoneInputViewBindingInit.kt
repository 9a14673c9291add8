package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.ViewBinding
import sm.AdapterViewHolder

internal class PhoneInputViewBindingInit(
	private val initialize: (AdapterViewHolder) -> Unit,
	private val bind: (AdapterViewHolder, ItemChange?) -> Unit,
	private val selectInput: (ViewBinding) -> SquireInput,
	private val onRecycle: (AdapterViewHolder) -> Unit
) : (AdapterViewHolder) -> Unit {

	/**
	 * Runs initialize once for the holder, then registers the payload binder for every bind and
	 * the action for recycling.
	 */
	override fun invoke(holder: AdapterViewHolder) {
		initialize(holder)

		holder.onBind(
			PhoneInputPayloadBinder(bind, holder, selectInput),
		)

		holder.onRecycle(BindActionCallback(onRecycle, holder))
	}
}
