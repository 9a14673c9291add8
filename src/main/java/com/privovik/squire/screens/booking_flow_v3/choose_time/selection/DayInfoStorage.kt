package com.privovik.squire.screens.booking_flow_v3.choose_time.selection

import android.os.Parcelable

import com.privovik.common.utils.TransientParceler
import com.privovik.squire.data.features.times.DayInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

// The day info is not written to the parcel; the transient parceler supplies it on restore.
@Parcelize
@TypeParceler<Set<DayInfo>?, DayInfoStorageTransientParceler>
/**
 * A null set is allowed, so every reader of dayInfo must handle null.
 */
data class DayInfoStorage(
    val dayInfo: Set<DayInfo>?
) : Parcelable

/** Days are not saved: a restored screen loads them again. */
object DayInfoStorageTransientParceler : TransientParceler<Set<DayInfo>?>(null)
