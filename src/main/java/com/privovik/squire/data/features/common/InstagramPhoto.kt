/*
 * Holds one Instagram photo with its caption and position, made Parcelable by the Parcelize
 * plugin.
 */
package com.privovik.squire.data.features.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstagramPhoto(val caption: String, val order: Int, val image: Photo) : Parcelable
