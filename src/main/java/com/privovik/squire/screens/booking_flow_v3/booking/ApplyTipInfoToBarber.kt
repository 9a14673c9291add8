/*
 * Resets the tip of every selection whose barber matches barberId to the given tipInfo, with no
 * custom or selected tip. Selections with another barber, or with no barber info, pass through
 * unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo

private class ApplyTipInfoToBarber(
    private val barberId: String,
    private val tipInfo: TipInfo,
) : (List<ApptOrderSelection>) -> List<ApptOrderSelection> {
    override fun invoke(apptsOrders: List<ApptOrderSelection>) =
        apptsOrders.map { selection ->
            when {
                // A null barberInfo never matches, since barberId is non-null.
                selection.barberInfo?.barberId == barberId -> selection.copy(
                    tipInfo = tipInfo.copy(
                        customTip = null,
                        selectedTip = null,
                    ),
                )

                else -> selection
            }
        }
}
