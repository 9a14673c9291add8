/*
 * Turns an inflate function into a two-argument function object that takes a layout inflater and a
 * parent group and returns the view binding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding

public class InputAdapterInflater(
  private val inflate: (LayoutInflater, ViewGroup) -> ViewBinding
) : Lambda<ViewBinding>(2), Function2<LayoutInflater, ViewGroup, ViewBinding> {
  override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
    inflate(inflater, root)
}
