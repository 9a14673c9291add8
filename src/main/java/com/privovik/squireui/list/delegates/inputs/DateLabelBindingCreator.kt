/*
 * Inflates the date-label row layout and wraps its root in the generated binding; that root must
 * be a SquireDateLabelInput.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import com.privovik.squireui.inputs.SquireDateLabelInput

val DateLabelBindingCreator: (LayoutInflater, ViewGroup) -> ComponentItemInputDateLabelBinding = { inflater, parent ->
    val view = inflater.inflate(
        R.layout.component_item_input_date_label,
        parent,
        false
    ) ?: throw NullPointerException("rootView")
    ComponentItemInputDateLabelBinding(view as SquireDateLabelInput)
}
