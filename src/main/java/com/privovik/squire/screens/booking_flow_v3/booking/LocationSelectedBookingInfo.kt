package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow

/** Sets the selected location and clears the first and third parts of the order selection. */
internal class LocationSelectedBookingInfo(
    val output: BookingChooseLocationFlow.Output
) : Function1<BookingInfo, BookingInfo> {

    /**
     * The copy arguments are positional, so their order must follow the constructor. Output must
     * be LocationSelected or this throws ClassCastException.
     */
    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(
            orderSelection = info.orderSelection.copy(
                null,
                (output as BookingChooseLocationFlow.Output.LocationSelected).location,
                null
            )
        )
    }
}
