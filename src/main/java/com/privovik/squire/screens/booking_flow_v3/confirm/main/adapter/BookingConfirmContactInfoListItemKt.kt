/*
 * Builds the list delegate that inflates and binds the contact-info card and sends card taps to
 * the given callback.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squire.databinding.ItemBookingConfirmContactInfoBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.applyText
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingConfirmContactInfoDelegate(
    navigateToContactInfoEdit: () -> Unit
) = adapterDelegateViewBinding<BookingConfirmContactInfoListItem, SquireListItem, ItemBookingConfirmContactInfoBinding>(
    { inflater, parent -> ItemBookingConfirmContactInfoBinding.bind(inflater.inflate(R.layout.item_booking_confirm_contact_info, parent, false)) }
) {
    // The listener and clipping are set once per created view holder, outside bind, so they are
    // not repeated on every rebind.
    binding.cardBackground.setOnClickListener { navigateToContactInfoEdit() }
    binding.cardBackground.clipToOutline = true
    bind {
        val bookingInfoListItem = item
        binding.fullName.applyText(bookingInfoListItem.fullName)
        binding.phone.applyText(bookingInfoListItem.phone)
        binding.email.applyText(bookingInfoListItem.email)
        // The enabled flag goes to both the root and the card, because the card is the view that
        // holds the click listener.
        binding.root.isEnabled = bookingInfoListItem.isEnabled
        binding.cardBackground.isEnabled = bookingInfoListItem.isEnabled
    }
}
