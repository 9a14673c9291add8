/*
 * Picks the input view out of a multiline row binding. The binding's root view is itself the
 * SquireMultilineInput.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding
import com.privovik.squireui.inputs.SquireMultilineInput

internal object MultilineRootSelector : Function1<ComponentItemInputMultilineBinding, SquireMultilineInput> {
    override fun invoke(binding: ComponentItemInputMultilineBinding) = binding.root
}
