/*
 * Delegate for BookingChooseBarberAnyLoadingListItem placeholders, which bind no data; the shimmer
 * starts when the row's view attaches to the window and stops on detach, so rows scrolled off
 * screen stop animating.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.squire.databinding.ItemBookingChooseBarberAnyLoadingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun bookingChooseBarberAnyLoading() =
    adapterDelegateViewBinding<BookingChooseBarberAnyLoadingListItem, Any,
    ItemBookingChooseBarberAnyLoadingBinding>(
        { inflater, root -> createBookingChooseBarberAnyLoadingBinding(inflater, root) }
    ) {
  onViewAttachedToWindow { binding.shimmer.showShimmer() }
  onViewDetachedFromWindow { binding.shimmer.hideShimmer() }
}
