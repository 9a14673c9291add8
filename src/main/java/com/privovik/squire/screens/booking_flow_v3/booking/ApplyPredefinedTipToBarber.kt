/*
 * Sets a predefined tip on every appointment selection booked with one barber and leaves all other
 * selections unchanged. For each matching selection it searches that selection's own predefined
 * tips for the entry whose percentage equals the given tip's. For example, a 20% tip picks the 20%
 * entry from a list of 15, 20 and 25.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import logging.Logger2

private class ApplyPredefinedTipToBarber(
    private val barberId: String,
    private val tip: Tip,
    private val tipInfo: TipInfo,
) : (List<ApptOrderSelection>) -> List<ApptOrderSelection> {
    override fun invoke(apptsOrders: List<ApptOrderSelection>): List<ApptOrderSelection> =
        apptsOrders.map { selection ->
            when {
                selection.barberInfo?.barberId == barberId -> {
                    // Both the given tip and every entry scanned must be Tip.Predefined, or a cast
                    // throws ClassCastException.
                    val tipToSelect = selection
                        .tipInfo
                        ?.predefinedTips
                        ?.firstOrNull { (it as Tip.Predefined).percentage == (tip as Tip.Predefined).percentage } as Tip.Predefined?

                    if (tipToSelect == null) {
                        Logger2.e("Could not find a tip with percentage ${(tip as Tip.Predefined).percentage} in ${selection.tipInfo?.predefinedTips}")
                    }

                    // The result copies the constructor's tipInfo, not the selection's own, and
                    // drops any custom tip; when no percentage matched, selectedTip becomes null
                    // after the error is logged.
                    selection.copy(
                        tipInfo = tipInfo.copy(
                            customTip = null,
                            selectedTip = tipToSelect,
                        ),
                    )
                }
                else -> selection
            }
        }
}
