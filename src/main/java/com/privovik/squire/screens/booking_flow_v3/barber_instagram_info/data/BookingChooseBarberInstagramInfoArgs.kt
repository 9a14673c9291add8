package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data

import android.os.Parcelable
import com.privovik.squire.data.features.barbers.Barber
import kotlinx.parcelize.Parcelize

/** The barber whose Instagram photos are shown. */
@Parcelize
data class BookingChooseBarberInstagramInfoArgs(val barber: Barber) : Parcelable
