/*
 * Returns the binding's root view, which is itself the SquireInput.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.inputs.SquireInput

private val RootSelector: (binding: ComponentItemInputStringLabelBinding) -> SquireInput<*> =
    { binding ->
        binding.root
    }
