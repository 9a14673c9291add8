package com.privovik.squireui.list.delegates.inputs

import sm.AdapterViewHolder

/**
 * Captures the holder so the action can be invoked without arguments.
 */
internal class BindActionCallback(
	private val action: (AdapterViewHolder) -> Unit,
	private val holder: AdapterViewHolder
) : () -> Unit {
	override fun invoke() {
		action(holder)
	}
}
