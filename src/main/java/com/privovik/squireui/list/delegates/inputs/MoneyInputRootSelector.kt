package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.privovik.squireui.inputs.SquireMoneyInput

/**
 * Extracts the money input from a row binding.
 */
private class MoneyInputRootSelector() : (ComponentItemInputMoneyBinding) -> SquireMoneyInput {
    override fun invoke(binding: ComponentItemInputMoneyBinding): SquireMoneyInput {
        // The binding's root view is the SquireMoneyInput itself, so no child lookup is needed.
        return binding.root
    }
}
