/*
 * Arguments for choosing times: the shop, one entry per appointment, and flags for jumping to the
 * next free time, rescheduling and the waiting list.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.data

import android.os.Parcelable
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import kotlinx.parcelize.Parcelize

/** The appointments whose times are chosen, in one shop. */
@Parcelize
data class BookingChooseTimeSelectionArgs(
    val shop: Shop,
    val apptInfos: List<ApptInfo>,
    val selectNextAvailableTime: Boolean,
    val isReschedule: Boolean,
    val canJoinWaitingList: Boolean,
) : Parcelable {
    /**
     * One appointment: the chosen barber selection together with its services.
     */
    @Parcelize
    data class ApptInfo(val selectedAppt: SelectedBarberInfo, val services: List<Service>) : Parcelable
}
