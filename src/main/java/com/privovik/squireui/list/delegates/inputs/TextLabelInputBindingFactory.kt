/*
 * Inflates the text label row layout without attaching it to the parent, because the RecyclerView
 * adds item views itself, and wraps the root in its generated binding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputTextLabelBinding
import com.privovik.squireui.inputs.SquireTextLabelInput
import androidx.viewbinding.ViewBinding

internal class TextLabelInputBindingFactory : Function2<LayoutInflater, ViewGroup, ViewBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.component_item_input_text_label, parent, false)
            ?: throw NullPointerException("rootView")
        // This cast throws if the layout's root is not a SquireTextLabelInput.
        return ComponentItemInputTextLabelBinding(view as SquireTextLabelInput)
    }

}
