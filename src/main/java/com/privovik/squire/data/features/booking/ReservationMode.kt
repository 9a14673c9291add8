/*
 * Three parcelable singleton states saying whether and how a booking may be made.
 */
package com.privovik.squire.data.features.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ReservationMode : Parcelable {

    @Parcelize
    data object ReservationWithPaymentInfo : ReservationMode()

    @Parcelize
    data object ReservationWithoutPaymentInfo : ReservationMode()

    @Parcelize
    data object ReservationForbidden : ReservationMode()

    /**
     * True for both states that allow booking, false only for ReservationForbidden.
     */
    val canReserveWithoutPayment by lazy {
        this is ReservationWithoutPaymentInfo || this is ReservationWithPaymentInfo
    }
}
