/*
 * Picks the SquireRichInput to bind by returning the binding's root view, because the root of the
 * rich input layout is the input itself.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import com.privovik.squireui.inputs.SquireRichInput
import kotlin.jvm.internal.Lambda

internal class RichInputDelegateRoot : Lambda<SquireRichInput>(1), (ComponentItemInputRichBinding) -> SquireRichInput {
  override fun invoke(binding: ComponentItemInputRichBinding): SquireRichInput {
    return binding.root
  }
}
