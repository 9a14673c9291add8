/*
 * A box given by its southwest and northeast corners, made Parcelable by Parcelize.
 */
package com.privovik.squire.data.features.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLonBounds(val southwest: LatLon, val northeast: LatLon) : Parcelable
