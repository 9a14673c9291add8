/*
 * Returns the binding's root as the input, because in this row layout the root view is the
 * SquireTextLabelInput itself.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.privovik.squireui.inputs.SquireTextLabelInput

internal class TextLabelInputViewSelector : Function1<ComponentItemInputTextLabelBinding, SquireTextLabelInput> {

    override fun invoke(binding: ComponentItemInputTextLabelBinding): SquireTextLabelInput {
        return binding.root
    }

}
