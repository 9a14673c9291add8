package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.booking.ReservationMode
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * What the customer picked so far: the shop, one appointment per person (the last one is the one
 * being chosen now), the shop-wide tip, notes and the codes to apply.
 */
@Parcelize
data class BookingOrderSelection(
    val shop: Shop? = null,
    val apptsInfo: ApptsInfo? = null,
    val tipInfo: TipInfo? = null,
    val notes: String? = null,
    val promoCode: String? = null,
    val giftCard: String? = null,
) : Parcelable {

    /** How many people are booked in this order. */
    val apptCount: Int
        get() = apptsInfo?.appts?.size ?: 0

    /** The appointment being chosen now: the last one. */
    val currentAppt: ApptOrderSelection?
        get() = apptsInfo?.appts?.lastOrNull()

    /** A cart is used once every appointment has its barber, services and time. */
    val isCart: Boolean
        get() = shop != null && !apptsInfo?.appts.isNullOrEmpty() &&
            apptsInfo!!.appts.all { it.barberInfo != null && !it.services.isNullOrEmpty() && it.timeInfo != null }

    val tipsEnabled: Boolean
        get() = shop?.earlyTipping == true

    /**
     * Paying in person needs the shop to allow it; a place on a waiting list holds a card.
     */
    fun reservationMode(): ReservationMode = when {
        shop?.allowBookAndReserve != true -> ReservationMode.ReservationForbidden
        apptsInfo?.appts.orEmpty().any { it.timeInfo is SelectedTimeInfo.WaitingList } ->
            ReservationMode.ReservationWithPaymentInfo
        else -> ReservationMode.ReservationWithoutPaymentInfo
    }

    @Parcelize
    data class ApptsInfo(val appts: List<ApptOrderSelection>) : Parcelable

    /** One person's appointment. */
    @Parcelize
    data class ApptOrderSelection(
        val barberInfo: SelectedBarberInfo? = null,
        val services: List<Service>? = null,
        val timeInfo: SelectedTimeInfo? = null,
        val tipInfo: TipInfo? = null,
        val isGroup: Boolean = false,
    ) : Parcelable

    sealed class SelectedTimeInfo : Parcelable {
        @Parcelize
        data class TimeSlot(val zonedDateTime: ShopDateTime) : SelectedTimeInfo()

        @Parcelize
        data class WaitingList(val date: LocalDate) : SelectedTimeInfo()
    }
}
