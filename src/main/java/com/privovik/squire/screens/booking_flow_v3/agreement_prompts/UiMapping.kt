/*
 * Inflates one of two cancellation-policy layouts and checks that the views the prompt relies on
 * are present before returning the root as a ConstraintLayout.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.privovik.squirecutzconnect.R

fun inflateCancellationPolicy(inflater: LayoutInflater, layout: FrameLayout, standard: Boolean): ConstraintLayout {
    // true selects the standard layout and false selects the rib layout; both pass through the
    // same check.
    return if (standard) {
        // Passing layout with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent.
        val view = inflater.inflate(R.layout.item_agreement_prompt_cancellation_policy_disabled, layout, false)
        bindCancellationPolicy(view)
    } else {
        val view = inflater.inflate(R.layout.item_agreement_prompt_rib_cancellation_policy_disabled, layout, false)
        bindCancellationPolicy(view)
    }
}

// Verifies that the required child views are present and returns the root layout.
private fun bindCancellationPolicy(view: View): ConstraintLayout {
    // The checks run in the order description, icon, top_guideline, and the first missing ID is
    // reported. If all three are found, the view is cast to ConstraintLayout, which throws
    // ClassCastException if the root has another type.
    val missingId = when {
        view.findViewById<TextView>(R.id.description) == null -> R.id.description
        view.findViewById<ImageView>(R.id.icon) == null -> R.id.icon
        view.findViewById<Guideline>(R.id.top_guideline) == null -> R.id.top_guideline
        else -> return view as ConstraintLayout
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
