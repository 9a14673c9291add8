/*
 * Parcelable arguments naming the feature that the new-feature modal announces.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewFeatureArgs(val type: NewFeatureType) : Parcelable
