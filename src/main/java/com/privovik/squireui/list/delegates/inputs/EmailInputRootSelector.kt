/*
 * Gets the SquireEmailInput root from a binding. Any binding other than
 * ComponentItemInputEmailBinding throws ClassCastException.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.privovik.squireui.inputs.SquireEmailInput
import androidx.viewbinding.ViewBinding

internal class EmailInputRootSelector : Function1<ViewBinding, SquireEmailInput> {
    override fun invoke(binding: ViewBinding): SquireEmailInput = ((binding as ComponentItemInputEmailBinding).root as SquireEmailInput)
}
