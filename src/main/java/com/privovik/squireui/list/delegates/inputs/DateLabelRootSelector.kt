/*
 * Returns the binding's root, already typed as SquireDateLabelInput, so generic input code can
 * reach the date-label view.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import com.privovik.squireui.inputs.SquireDateLabelInput

object DateLabelRootSelector : (ComponentItemInputDateLabelBinding) -> SquireDateLabelInput {
    override fun invoke(binding: ComponentItemInputDateLabelBinding) = binding.root
}
