/*
 * Picks the SquireTextInput out of a text input row binding; the row's root view is itself the
 * input, so no child lookup is needed.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.inputs.SquireTextInput
import kotlin.jvm.internal.Lambda

public class TextInputListItemRootSelector : Lambda<SquireTextInput>(1), Function1<ComponentItemInputTextBinding,
  SquireTextInput>
{
  override fun invoke(binding: ComponentItemInputTextBinding) = binding.root
}
