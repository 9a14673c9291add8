/*
 * Connects taxes-and-fees rows to a MotionLayout-rooted view. The first lambda inflates the
 * layout, requires seven child views and keeps six of them in the binding. The second accepts only
 * BookingThankYouTaxesAndFeesListItem. The third attaches click listeners and fills in the taxes
 * and fees values. The minimized text and chevron share one toggle listener, while the fees label
 * and info icon each get a separate listener. The last lambda gets a LayoutInflater from the
 * parent's context.
 */
@file:JvmName("BookingThankYouTaxesAndFeesListItemKt")

package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBookingThankYouTaxesAndFeesBinding
import com.privovik.squirecutzconnect.R
import sm.c_2
import sm.u
import sm.v
import sm.w

/**
 * onItemLayoutClicked is handed to the fees label and fees info icon listeners, which give it the
 * fees info icon; the toggle listener does not receive it.
 */
fun bookingThankYouTaxesAndFeesDelegate(
    onItemLayoutClicked: (View) -> Unit
) = c_2<BookingThankYouTaxesAndFeesListItem, Any, ItemBookingThankYouTaxesAndFeesBinding>(
    inflate@{ inflater: LayoutInflater, root: ViewGroup ->
        val view = inflater.inflate(R.layout.item_booking_thank_you_taxes_and_fees, root, false)
        // Tracks the view ID that is reported if a required child view is missing
        var missingId = R.id.feesInfoIcon
        // Lookups run in a fixed order and missingId moves ahead before each one, so the exception
        // names the first absent view; for example, with only feesValueText missing it reports
        // R.id.feesValueText.
        val feesInfoIcon = ViewBindings.findChildViewById<View>(view, R.id.feesInfoIcon) as ImageView?
        if (feesInfoIcon != null) {
            missingId = R.id.feesLabelText
            val feesLabelText = ViewBindings.findChildViewById<View>(view, R.id.feesLabelText) as TextView?
            if (feesLabelText != null) {
                missingId = R.id.feesValueText
                val feesValueText = ViewBindings.findChildViewById<View>(view, R.id.feesValueText) as TextView?
                if (feesValueText != null) {
                    missingId = R.id.minimizedChevronIcon
                    val minimizedChevronIcon = ViewBindings.findChildViewById<View>(view, R.id.minimizedChevronIcon) as ImageView?
                    if (minimizedChevronIcon != null) {
                        missingId = R.id.minimizedTextView
                        val minimizedTextView = ViewBindings.findChildViewById<View>(view, R.id.minimizedTextView) as TextView?
                        if (minimizedTextView != null) {
                            missingId = R.id.taxesLabelText
                            // taxesLabelText must exist, but only its presence is checked, and the
                            // binding gets no reference to it.
                            if (ViewBindings.findChildViewById<View>(view, R.id.taxesLabelText) as TextView? != null) {
                                missingId = R.id.taxesValueText
                                val taxesValueText = ViewBindings.findChildViewById<View>(view, R.id.taxesValueText) as TextView?
                                if (taxesValueText != null) {
                                    // Throws ClassCastException unless the root of the inflated
                                    // layout is a MotionLayout.
                                    return@inflate ItemBookingThankYouTaxesAndFeesBinding(
                                        view as MotionLayout, feesInfoIcon, feesLabelText,
                                        feesValueText, minimizedChevronIcon, minimizedTextView, taxesValueText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    },
    { item, _, _ ->
        item is BookingThankYouTaxesAndFeesListItem
    },
    {
        // One listener instance serves both the minimized text and the chevron, so taps on either
        // one reach the same object.
        val toggleState = ThankYouToggleClickListener(this, 0)
        val binding = u as ItemBookingThankYouTaxesAndFeesBinding

        binding.minimizedTextView.setOnClickListener(toggleState)
        binding.minimizedChevronIcon.setOnClickListener(toggleState)

        // Listen for info icon and label clicks
        binding.feesLabelText.setOnClickListener(ThankYouDelegateClickListener(onItemLayoutClicked, this, 2))
        // The trailing 2 and 3 give each of these listeners its own integer next to the same
        // onItemLayoutClicked callback.
        binding.feesInfoIcon.setOnClickListener(ThankYouDelegateClickListener(onItemLayoutClicked, this, 3))

        // The listeners are attached outside this block; inside it only the two value texts are
        // resolved from the item and set.
        u {
            val item = v() as BookingThankYouTaxesAndFeesListItem
            binding.taxesValueText.text = item.taxesText.resolve(w)
            binding.feesValueText.text = item.feesText.resolve(w)
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
