/*
 * Captures a holder together with an action so the pair can run later as a no-argument callback,
 * such as a recycle hook.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class BindActionCallback(
	private val action: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
	private val holder: AdapterDelegateViewBindingViewHolder<*, *>
) : () -> Unit {
	override fun invoke() {
		action(holder)
	}
}
