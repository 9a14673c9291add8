/*
 * Id and name of a brand, parcelable for passing between Android components.
 */
package com.privovik.squire.data.features.shops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Brand(val id: String, val name: String) : Parcelable
