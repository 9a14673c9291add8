package com.privovik.squire.data.features.times

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * A start time of a day, in the shop's zone, and whether it can be booked.
 */
sealed class TimeInfo : Parcelable {
    abstract val available: Boolean

    @Parcelize
    data class SingleApptTimeInfo(val time: LocalDateTime, override val available: Boolean) : TimeInfo()

    /**
     * A time of one guest of a group appointment; selected is the time the guest holds.
     */
    data class GroupApptTimeInfo(
        val time: LocalTime,
        override val available: Boolean,
        val selected: Boolean,
    ) : TimeInfo() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(time)
            parcel.writeInt(if (available) 1 else 0)
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<GroupApptTimeInfo> {
            override fun createFromParcel(parcel: Parcel): GroupApptTimeInfo =
                GroupApptTimeInfo(parcel.readSerializable() as LocalTime, parcel.readInt() != 0, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<GroupApptTimeInfo?> = arrayOfNulls(size)
        }
    }
}
