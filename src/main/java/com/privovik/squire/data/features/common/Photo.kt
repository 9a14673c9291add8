/*
 * An image's URL and thumbnail URL, made Parcelable by Parcelize.
 */
package com.privovik.squire.data.features.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(val url: String, val thumbnailUrl: String) : Parcelable
