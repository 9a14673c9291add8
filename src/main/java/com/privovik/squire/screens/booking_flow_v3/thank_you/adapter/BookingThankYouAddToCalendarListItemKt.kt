/*
 * Builds the Add to calendar row's delegate. It has no bind step, so the row's view does not
 * change with the item.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squire.databinding.ItemBookingThankYouAddToCalendarBinding

/** A tap on the row gives [onAddToCalendarClick] the row's id. */
fun bookingThankYouAddToCalendarDelegate(onAddToCalendarClick: (String) -> Unit) =
    adapterDelegateViewBinding<BookingThankYouAddToCalendarListItem, Any, ItemBookingThankYouAddToCalendarBinding>(
        { inflater, root -> ItemBookingThankYouAddToCalendarBinding.inflate(inflater, root, false) }
    ) {
        // This block runs once per created view holder, so the listener is set once rather than on
        // every bind.
        binding.root.setOnClickListener(ThankYouDelegateClickListener(onAddToCalendarClick, this, 0))
    }
