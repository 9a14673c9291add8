/*
 * Carries the barber to unlock as a Parcelable argument; the view model reads its id, name and
 * photo from it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data

import android.os.Parcelable
import com.privovik.squire.data.features.barbers.Barber
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingChooseBarberUnlockArgs(
    val barber: Barber
) : Parcelable
