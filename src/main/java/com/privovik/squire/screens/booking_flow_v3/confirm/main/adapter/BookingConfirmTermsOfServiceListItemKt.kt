/*
 * Creates a list adapter delegate for BookingConfirmTermsOfServiceListItem that inflates the terms
 * text row and enables or disables it per item.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.text.method.LinkMovementMethod
import com.privovik.squire.databinding.ItemBookingConfirmTosBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingConfirmTermsOfServiceDelegate() =
    adapterDelegateViewBinding<BookingConfirmTermsOfServiceListItem, Any, ItemBookingConfirmTosBinding>(
        { inflater, root -> ItemBookingConfirmTosBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is BookingConfirmTermsOfServiceListItem }
    ) {
        // Makes the links in the terms text clickable
        binding.root.movementMethod = LinkMovementMethod.getInstance()
        bind {
            // Set on every bind because a recycled view may still carry the enabled state of the
            // item it showed before.
            binding.root.isEnabled = item.isEnabled
        }
    }
