/*
 * Returns the list input view that is the root of an inflated list input item binding.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputListBinding
import com.privovik.squireui.inputs.SquireListInput

internal class GetRootView :
  Function1<ComponentItemInputListBinding, SquireListInput> {
  override fun invoke(binding: ComponentItemInputListBinding) = binding.root
}
