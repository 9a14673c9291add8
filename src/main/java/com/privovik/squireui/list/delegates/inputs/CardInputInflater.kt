/*
 * Inflates the card input layout and wraps it in its view binding.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputCardBinding
import com.privovik.squireui.inputs.SquireCardInput

/**
 * attachToRoot is false, so the adapter attaches the view itself. The layout's root must be a
 * SquireCardInput, or the cast throws ClassCastException.
 */
internal val CardInputInflater: (LayoutInflater, ViewGroup) -> ComponentItemInputCardBinding = { inflater, root ->
    val view = inflater.inflate(
        R.layout.component_item_input_card, root, false
    ) ?: throw NullPointerException("rootView")
    ComponentItemInputCardBinding(view as SquireCardInput)
}
