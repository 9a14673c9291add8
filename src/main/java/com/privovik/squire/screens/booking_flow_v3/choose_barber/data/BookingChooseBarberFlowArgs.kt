package com.privovik.squire.screens.booking_flow_v3.choose_barber.data

import android.os.Parcelable
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

/** The shop to choose a barber in; isFindFavourite hides the "any barber" choice. */
@Parcelize
data class BookingChooseBarberFlowArgs(
    val shop: Shop,
    val isFindFavourite: Boolean = false,
) : Parcelable
