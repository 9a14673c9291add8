/*
 * Holds a latitude and a longitude as Doubles, made Parcelable by the Parcelize plugin.
 */
package com.privovik.squire.data.features.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLon(val lat: Double, val lon: Double) : Parcelable
