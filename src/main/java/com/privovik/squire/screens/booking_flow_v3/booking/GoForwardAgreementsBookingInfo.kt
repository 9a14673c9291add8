/*
 * Marks the order as approved and stores the held agreement states as the accepted agreements.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal class GoForwardAgreementsBookingInfo(
    val agreementList: List<AgreementPromptState>
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        val agreements = info.agreements
        // If info has no agreements, the ?. call leaves them null, but isOrderApproved still
        // becomes true.
        return info.copy(
            isOrderApproved = true,
            agreements = agreements?.copy(acceptedAgreements = agreementList)
        )
    }
}
