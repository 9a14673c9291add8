/*
 * Selects the SquireTextInput from a text-input binding; the binding's root view is that input and
 * is returned directly.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.privovik.squireui.inputs.SquireTextInput

private class InputTextRootSelector :
    Function1<ComponentItemInputTextBinding, SquireTextInput> {

    override fun invoke(binding: ComponentItemInputTextBinding): SquireTextInput {
        return binding.root
    }
}
