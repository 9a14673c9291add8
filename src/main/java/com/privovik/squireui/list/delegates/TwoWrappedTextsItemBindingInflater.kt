/*
 * Yields a LayoutInflater from the parent's context, so rows inflate with that context's theme.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

object TwoWrappedTextsItemBindingInflater : (ViewGroup) -> LayoutInflater {

	override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

}
