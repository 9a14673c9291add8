package com.privovik.squire.screens.booking_flow_v3.confirm.main.data

import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import kotlinx.parcelize.Parcelize

/** The booking to confirm, as the booking flow holds it. */
@Parcelize
data class BookingConfirmArgs(val bookingInfo: BookingInfo) : Parcelable
