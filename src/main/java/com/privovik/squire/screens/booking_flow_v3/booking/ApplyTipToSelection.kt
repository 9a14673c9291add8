/*
 * Applies a custom tip to one target selection and clears the tip choice on the other selections
 * of the same barber, so only the target keeps a tip. Both cases copy the constructor's tipInfo
 * rather than the selection's own.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo

private class ApplyTipToSelection(
    private val targetSelection: ApptOrderSelection,
    private val tipInfo: TipInfo,
    private val tip: Tip,
    private val barberId: String,
) : (List<ApptOrderSelection>) -> List<ApptOrderSelection> {
    override fun invoke(apptsOrders: List<ApptOrderSelection>) =
        apptsOrders.map { selection ->
            when {
                // This check runs first, so the target keeps the tip even when its barber also
                // matches barberId; tip must be Tip.Custom or the cast throws.
                selection == targetSelection -> selection.copy(
                    tipInfo = tipInfo.copy(
                        customTip = tip as Tip.Custom,
                        selectedTip = tip,
                    )
                )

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
