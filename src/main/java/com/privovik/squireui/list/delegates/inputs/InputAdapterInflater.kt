package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import l9.a_2

/**
 * Hands inflation to the wrapped function and returns the binding it builds unchanged.
 */
public class InputAdapterInflater(
  private val inflate: (LayoutInflater, ViewGroup) -> a_2
) : Lambda<a_2>(2), Function2<LayoutInflater, ViewGroup, a_2> {
  override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
    inflate(inflater, root)
}
