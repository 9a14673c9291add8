/*
 * Picks which view in the card binding acts as the input.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireInput

/**
 * The binding's root is itself the SquireInput, so no child lookup is needed.
 */
internal val CardInputRootSelector: (ComponentItemInputCardBinding) -> SquireInput<*> = { binding ->
    binding.root
}
