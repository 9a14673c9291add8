/*
 * Replaces the accepted agreements with the held list and leaves approval as it was. If info has
 * no agreements, the ?. call keeps them null.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal class RescheduleAgreementsBookingInfo(
    val agreementList: List<AgreementPromptState>
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        val agreements = info.agreements
        return info.copy(agreements = agreements?.copy(acceptedAgreements = agreementList))
    }
}
