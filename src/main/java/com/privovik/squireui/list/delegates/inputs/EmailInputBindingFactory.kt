/*
 * Inflates the email input row layout and wraps its root view in the generated
 * ComponentItemInputEmailBinding, acting as a binding factory that takes an inflater and a parent.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.privovik.squireui.inputs.SquireEmailInput

internal class EmailInputBindingFactory : Function2<LayoutInflater, ViewGroup, ComponentItemInputEmailBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ComponentItemInputEmailBinding {
        val root =
            inflater.inflate(
                R.layout.component_item_input_email,
                parent,
                false,
            )
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout's root is not a SquireEmailInput.
        return ComponentItemInputEmailBinding(root as SquireEmailInput)
    }
}
