/*
 * Wraps a Shop in a Parcelable data class so it can travel in a Bundle.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about.data

import android.os.Parcelable
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingAboutLocationArgs(val shop: Shop) : Parcelable
