/*
 * Drops the date, time and barber from every appointment but keeps each appointment's other fields
 * and the list order, returning a new ApptsInfo built from appts alone.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection.ApptsInfo

private object ClearApptsEntries : (ApptsInfo) -> ApptsInfo {
    override fun invoke(apptsInfo: ApptsInfo) =
        ApptsInfo(
            appts = apptsInfo.appts.map { appt ->
                appt.copy(
                    date = null,
                    time = null,
                    barberInfo = null,
                )
            }
        )
}
