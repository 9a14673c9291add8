/*
 * Forwards inflater and parent unchanged to the wrapped inflate function and returns its binding
 * as a plain ViewBinding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InlinedInflateLambda(
  val inflate: Function2<LayoutInflater, ViewGroup, ViewBinding>,
) : Function2<LayoutInflater, ViewGroup, ViewBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup) = inflate(inflater, parent)
}
