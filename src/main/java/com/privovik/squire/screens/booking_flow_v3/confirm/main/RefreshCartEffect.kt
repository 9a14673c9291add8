/*
 * Re-prices the booking by asking the cart repository for cart info built from the current
 * BookingInfo and the current customer's id. On success it returns a copy of BookingInfo whose
 * pricing is the cart's priceInfoChecksum; a failure is passed on unchanged. Either outcome is
 * wrapped in a BookingInfoResult message. With minimumDelay set, the effect takes at least 1500 ms
 * in total.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import android.os.SystemClock
import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import kotlinx.coroutines.delay

private suspend fun refreshCartEffect(
        bookingInfo: BookingInfo,
        deps: BookingConfirm.Deps,
        minimumDelay: Boolean
): BookingConfirm.Msg {
    var newBookingInfo = bookingInfo
    // elapsedRealtime is monotonic, so changes to the wall clock do not affect the measured
    // duration.
    val startTimestamp = SystemClock.elapsedRealtime()
    // A selected shop and a slot date are preconditions; a null value for either throws.
    val selectedShop = newBookingInfo.bookingOrderSelection.shopInfo!!
    val bookingOrderSelection = newBookingInfo.bookingOrderSelection
    val slotDate = bookingOrderSelection.slotDate!!
    val request = toCartRequest(
            newBookingInfo,
            deps.customerRepository.get()?.id,
            false
    )
    val cartResult = deps.cartRepository.getCartInfo(
            selectedShop.id,
            slotDate,
            request,
            bookingOrderSelection.scheduledAppointment?.isReservation ?: false
    ).let {
        when (it) {
            is Try.Success -> {
                newBookingInfo = newBookingInfo.copy(
                        pricing = it.success.priceInfoChecksum,
                )

                Try.Success(
                        newBookingInfo
                )
            }
            is Try.Failure -> Try.Failure(
                    it.failure
            )
        }
    }

    if (minimumDelay) {
        // Example: a cart call taking 400 ms gives 1100 ms of extra wait. A call taking 2000 ms
        // gives -500, and delay returns at once.
        val duration = 1500 - (SystemClock.elapsedRealtime() - startTimestamp)
        delay(duration)
    }

    return BookingConfirm.Msg.BookingInfoResult(cartResult)
}
