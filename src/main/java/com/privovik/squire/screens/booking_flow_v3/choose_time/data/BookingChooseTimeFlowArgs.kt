package com.privovik.squire.screens.booking_flow_v3.choose_time.data

import android.os.Parcelable
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import kotlinx.parcelize.Parcelize

/** The appointments to find times for, in one shop; selectNextAvailableTime picks the first free slot at once. */
@Parcelize
data class BookingChooseTimeFlowArgs(
    val shop: Shop,
    val appts: List<ApptInfo>,
    val selectNextAvailableTime: Boolean = false,
    val isReschedule: Boolean = false,
) : Parcelable {
    @Parcelize
    data class ApptInfo(val barberInfo: SelectedBarberInfo, val services: List<Service>) : Parcelable
}
