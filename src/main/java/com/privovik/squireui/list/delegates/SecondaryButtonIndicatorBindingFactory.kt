/*
 * Creates the view binding for a secondary-button row with a processing indicator: it inflates the
 * layout unattached, looks up the button and the indicator by ID, and wraps both with the root
 * LinearLayout.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.SecondaryButton
import com.privovik.squireui.databinding.ComponentItemSecondaryButtonIndicatorBinding
import com.privovik.squireui.indicators.ProcessingIndicator
import android.view.View
import androidx.viewbinding.ViewBindings

internal val SecondaryButtonIndicatorBindingFactory:
        (LayoutInflater, ViewGroup) -> ComponentItemSecondaryButtonIndicatorBinding = { inflater, root ->
    val view = inflater.inflate(R.layout.component_item_secondary_button_indicator, root, false)

    // Both child views are required; report the first one that is missing
    val button = ViewBindings.findChildViewById<View>(view, R.id.button) as SecondaryButton?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button))
    val processing = ViewBindings.findChildViewById<View>(view, R.id.processing) as ProcessingIndicator?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.processing))

    ComponentItemSecondaryButtonIndicatorBinding(view as LinearLayout, button, processing)
}
