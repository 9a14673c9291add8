/*
 * Inflates the text input row layout into its generated binding under the given parent, for use as
 * the delegate's layout factory.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import kotlin.jvm.internal.Lambda

public class TextInputListItemInflater : Lambda<ComponentItemInputTextBinding>(2), Function2<LayoutInflater, ViewGroup,
  ComponentItemInputTextBinding> {
  override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
    ComponentItemInputTextBinding.inflate(inflater, root)
}
