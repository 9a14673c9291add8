/*
 * A set of day kinds that can be put in an Android Parcel; only Today carries data, a flag telling
 * whether it is a working day.
 */
package com.privovik.squire.data.features.times

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface DayType : Parcelable {
    @Parcelize
    data class Today(val workingDay: Boolean) : DayType

    @Parcelize
    data object Workday : DayType

    @Parcelize
    data object OutsideBookRange : DayType

    @Parcelize
    data object DayOff : DayType
}
