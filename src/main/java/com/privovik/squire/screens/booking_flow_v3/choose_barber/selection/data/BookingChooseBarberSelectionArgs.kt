package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection.data

import android.os.Parcelable
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

/** The shop whose barbers are listed; a favourite search offers no "any barber". */
@Parcelize
data class BookingChooseBarberSelectionArgs(
    val shop: Shop,
    val isFindFavourite: Boolean = false,
) : Parcelable
