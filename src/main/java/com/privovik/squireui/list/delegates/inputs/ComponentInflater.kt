/*
 * Inflates the string label input layout and wraps its root view in the matching view binding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.privovik.squireui.inputs.SquireStringLabelInput
import androidx.viewbinding.ViewBinding

/**
 * The view is inflated without attaching it to root. The cast throws if the layout's root is not a
 * SquireStringLabelInput.
 */
private val ComponentInflater: (inflater : LayoutInflater, root: ViewGroup) -> ViewBinding = { inflater, root ->
    val view = inflater.inflate(R.layout.component_item_input_string_label, root, false)
        ?: throw NullPointerException("rootView")
    ComponentItemInputStringLabelBinding(
        view as SquireStringLabelInput
    )
}
