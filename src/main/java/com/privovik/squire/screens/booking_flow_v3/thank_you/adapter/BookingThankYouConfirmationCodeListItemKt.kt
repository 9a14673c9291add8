/*
 * Builds the confirmation code row's delegate. The click listener is set once when the row is
 * created, and the bind step fills both texts and the code's background.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squire.databinding.ItemBookingThankYouConfirmationCodeBinding

/** A tap on the row gives [onCodeClick] the confirmation code. */
fun bookingThankYouConfirmationCodeDelegate(onCodeClick: (String) -> Unit) =
    adapterDelegateViewBinding<BookingThankYouConfirmationCodeListItem, Any, ItemBookingThankYouConfirmationCodeBinding>(
        { inflater, root -> ItemBookingThankYouConfirmationCodeBinding.inflate(inflater, root, false) }
    ) {
        binding.root.setOnClickListener(ThankYouDelegateClickListener(onCodeClick, this, 1))
        bind {
            binding.leftText.text = item.leftText.resolve(context)
            binding.rightText.text = item.rightText.resolve(context)
            // The background is resolved into a drawable on the right-hand text, so the code is
            // drawn on top of it.
            binding.rightText.background = item.background.resolve(context)
        }
    }
