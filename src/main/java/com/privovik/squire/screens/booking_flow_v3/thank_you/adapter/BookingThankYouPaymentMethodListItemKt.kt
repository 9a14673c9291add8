/*
 * Connects payment-method rows to their views. The first lambda inflates the row layout and finds
 * its icon, status and title views. The second accepts only BookingThankYouPaymentMethodListItem.
 * The third copies an item's title, icon and optional status label into those views. The last gets
 * a LayoutInflater from the parent's context.
 */
@file:JvmName("BookingThankYouPaymentMethodListItemKt")

package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBookingThankYouPaymentMethodBinding
import com.privovik.squirecutzconnect.R
import sm.c_2
import sm.u
import sm.v
import sm.w

fun bookingThankYouPaymentMethodDelegate() = c_2<BookingThankYouPaymentMethodListItem, Any, ItemBookingThankYouPaymentMethodBinding>(
    inflate@{ inflater: LayoutInflater, root: ViewGroup ->
        val view = inflater.inflate(R.layout.item_booking_thank_you_payment_method, root, false)
        // Tracks the view ID that is reported if a required child view is missing
        var missingId = R.id.icon
        // missingId is moved ahead before each lookup, so the exception names the first view that
        // is absent; for example, if icon is found but status is absent, it reports R.id.status.
        val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.status
            val status = ViewBindings.findChildViewById<View>(view, R.id.status) as TextView?
            if (status != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                if (title != null) {
                    // Throws ClassCastException if the root of the inflated layout is not a
                    // ConstraintLayout.
                    return@inflate ItemBookingThankYouPaymentMethodBinding(icon, status, title, view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    },
    { item, _, _ ->
        item is BookingThankYouPaymentMethodListItem
    },
    {
        u {
            val binding = u as ItemBookingThankYouPaymentMethodBinding
            val item = v() as BookingThankYouPaymentMethodListItem
            binding.title.text = item.title.resolve(w)
            binding.icon.setImageDrawable(item.icon.resolve(w))
            item.statusLabel?.applyTo(binding.status)
            // With no label the status view is GONE, so it takes up no space in the row.
            binding.status.visibility = if (item.statusLabel != null) View.VISIBLE else View.GONE
        }
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
