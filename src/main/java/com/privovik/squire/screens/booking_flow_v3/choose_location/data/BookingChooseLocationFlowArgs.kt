/*
 * Wraps the single openSearchLocation flag in a Parcelable data class for passing in a Bundle.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingChooseLocationFlowArgs(val openSearchLocation: Boolean) : Parcelable
