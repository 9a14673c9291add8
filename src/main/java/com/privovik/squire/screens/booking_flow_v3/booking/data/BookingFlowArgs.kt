/*
 * Models the booking flow's entry points as a parcelable sealed hierarchy. Each case carries only
 * the data it presets, from nothing, to a shop, to a shop and barber, to an existing booking to
 * reschedule or copy. The two rebook cases share shop(), so callers can read the shop without
 * knowing which source backs it.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

/** How the booking flow was entered; decides the first screen and what is preset. */
sealed class BookingFlowArgs : Parcelable {
    @Parcelize
    data class NoLocationSelected(val startWithMap: Boolean = false) : BookingFlowArgs()

    @Parcelize
    data class LocationSelected(val shop: Shop) : BookingFlowArgs()

    @Parcelize
    data class LocationAndBarberSelected(val shop: Shop, val barber: Barber) : BookingFlowArgs()

    /**
     * Only a booking in the Booked state can be passed here, so other BookingOrder states cannot
     * be rescheduled.
     */
    @Parcelize
    data class Reschedule(val booking: BookingOrder.Booked) : BookingFlowArgs()

    sealed class Rebook : BookingFlowArgs() {
        /**
         * The result is nullable in both cases, so callers must handle a rebook that has no shop.
         */
        abstract fun shop(): Shop?

        @Parcelize
        data class WithBookingOrder(val bookingOrder: BookingOrder) : Rebook() {
            override fun shop(): Shop? = bookingOrder.shop
        }

        @Parcelize
        data class WithCustomerBooking(val customerBooking: CustomerBookingSummary.CustomerBooking) : Rebook() {
            override fun shop(): Shop? = customerBooking.shop
        }
    }
}
