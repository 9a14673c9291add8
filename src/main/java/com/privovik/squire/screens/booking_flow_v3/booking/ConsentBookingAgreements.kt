/*
 * Replaces the booking info's agreements with a new BookingAgreements built from the held consent
 * config and null, dropping any earlier agreements.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.consent.ConsentConfig
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingAgreements
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal class ConsentBookingAgreements(
    val config: ConsentConfig
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        return info.copy(agreements = BookingAgreements(config, null))
    }
}
