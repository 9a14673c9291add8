/*
 * Parcelable arguments for the choose-service screen, in one of two forms: a specific barber or
 * any barber. Both forms carry the services already picked, the shop and a delay before services
 * are fetched.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.data

import android.os.Parcelable
import com.privovik.squire.data.features.services.Service
import java.util.Currency
import kotlinx.parcelize.Parcelize

sealed class BookingChooseServiceArgs : Parcelable {

    abstract val selectedServices: List<Service>
    abstract val shop: Shop
    /**
     * Zero here. Both subclasses override it with a constructor parameter that also defaults to
     * zero, so callers may leave it out.
     */
    open val delayBeforeFetchingServices: Long get() = 0L

    @Parcelize
    data class SpecificBarber(
        override val selectedServices: List<Service>,
        override val shop: Shop,
        override val delayBeforeFetchingServices: Long = 0L,
        val barber: Barber
    ) : BookingChooseServiceArgs()

    @Parcelize
    data class AnyBarber(
        override val selectedServices: List<Service>,
        override val shop: Shop,
        override val delayBeforeFetchingServices: Long = 0L
    ) : BookingChooseServiceArgs()

    @Parcelize
    data class Barber(
        val id: String,
        val allowMultipleServices: Boolean
    ) : Parcelable

    @Parcelize
    data class Shop(
        val id: String,
        val allowMultipleServices: Boolean = false,
        val currency: Currency
    ) : Parcelable
}
