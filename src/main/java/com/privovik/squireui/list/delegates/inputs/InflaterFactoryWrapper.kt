/*
 * Wraps an inflate-and-bind lambda in a named function type. It passes both arguments straight to
 * the lambda and returns whatever binding the lambda builds.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InflaterFactoryWrapper<VB: ViewBinding>(
	private val factory: (layoutInflater: LayoutInflater, root: ViewGroup) -> VB
) : (LayoutInflater, ViewGroup) -> VB {

	override fun invoke(inflater: LayoutInflater, root: ViewGroup): VB {
		return factory.invoke(inflater, root)
	}
}
