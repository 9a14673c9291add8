/*
 * Parcelable holder for four integer edges. Each defaults to 0, so MapBounds() means zero on every
 * side.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapBounds(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) : Parcelable
