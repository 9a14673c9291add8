/*
 * Delegate for BookingChooseBarberAnyListItem rows: the click listener is attached once per
 * created holder, and each bind mirrors item.selected onto the card's selected state.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.databinding.ItemBookingChooseBarberAnyBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun bookingChooseBarberAny(
  onClickAction: () -> Unit,
) = adapterDelegateViewBinding<BookingChooseBarberAnyListItem, Any, ItemBookingChooseBarberAnyBinding>(
    { inflater, root -> createBookingChooseBarberAnyBinding(inflater, root) }
) {
  binding.root.setOnClickListener { onClickAction() }
  bind { binding.card.isSelected = item.selected }
}
