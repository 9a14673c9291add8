/*
 * Delegate for BookingChooseBarberCellLoadingListItem placeholders; nothing is bound, and the
 * shimmer runs only between the row's attach to and detach from the window, so recycled or
 * off-screen rows stop animating.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.databinding.ItemBookingChooseBarberCellLoadingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun bookingChooseBarberCellLoading() =
    adapterDelegateViewBinding<BookingChooseBarberCellLoadingListItem, Any,
    ItemBookingChooseBarberCellLoadingBinding>(
        { inflater, root -> createBookingChooseBarberCellLoadingBinding(inflater, root) }
    ) {
  onViewAttachedToWindow { binding.shimmer.showShimmer() }
  onViewDetachedFromWindow { binding.shimmer.hideShimmer() }
}
