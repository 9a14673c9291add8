/*
 * Wraps an optional CustomerBookingSummary so it can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must agree on the order: an int flag first, then the
 * summary's own fields only when the flag is 1.
 */
package com.privovik.squire.screens.home.appointments.data

import android.os.Parcel
import android.os.Parcelable

import com.privovik.squire.data.features.appointments.CustomerBookingSummary

data class HomeAppointmentsArgs(val customerBookingSummary: CustomerBookingSummary?) : Parcelable {

    // A leading int flag tells whether a summary follows
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else CustomerBookingSummary.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null summary writes only 0. A present one writes 1 and then its own data, which the
        // constructor hands to CustomerBookingSummary.CREATOR.
        customerBookingSummary.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeAppointmentsArgs> {
        override fun createFromParcel(parcel: Parcel): HomeAppointmentsArgs {
            return HomeAppointmentsArgs(parcel)
        }

        override fun newArray(size: Int): Array<HomeAppointmentsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
