/*
 * Holds one customer photo's id, URLs and creation date; createdAt defaults to the moment of
 * construction. Like Customer, it parcels only a single integer, so createFromParcel returns a
 * photo with default fields.
 */
package com.privovik.squire.data.migration

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * CustomerPhoto value object
 */
open class CustomerPhoto : Parcelable {

    var id: String = ""
    var url: String = ""
    var thumbnail: String = ""
    var createdAt: Date = Date()


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<CustomerPhoto> {
        override fun createFromParcel(parcel: Parcel): CustomerPhoto {
            // Reads back the one integer written by writeToParcel and discards it.
            parcel.readInt()
            return CustomerPhoto()
        }

        override fun newArray(size: Int): Array<CustomerPhoto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerPhoto> = Creator()
    }
}
