/*
 * Creates the view binding for a secondary-button row by inflating its layout without attaching it
 * to the parent, then wrapping the root view as the button.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.squireui.databinding.ComponentItemSecondaryButtonBinding

internal val SecondaryButtonBindingFactory:
        (LayoutInflater, ViewGroup) -> ComponentItemSecondaryButtonBinding = { inflater, root ->
    val view = inflater.inflate(R.layout.component_item_secondary_button, root, false)
        ?: throw NullPointerException("rootView")
    ComponentItemSecondaryButtonBinding(view as SecondaryButton)
}
