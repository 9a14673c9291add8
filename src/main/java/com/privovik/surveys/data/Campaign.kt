/*
 * Campaign is written to a Parcel by hand: id, then surveyId, then survey. CREATOR reads them back
 * in that same order, so the two sides must change together.
 */
package com.privovik.surveys.data

import android.os.Parcel
import android.os.Parcelable

/**
 * A survey sent to this user; id is the user campaign id that its answers go to.
 */
data class Campaign(
    val id: String,
    val surveyId: String,
    val survey: Survey,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(surveyId)
        out.writeParcelable(survey, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Campaign> {
            // readString and readParcelable may return null, and !! makes a parcel missing a field
            // fail here instead of building a Campaign with nulls; Survey's class loader lets its
            // class be found.
            override fun createFromParcel(parcel: Parcel): Campaign = Campaign(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Survey::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<Campaign?> = arrayOfNulls(size)
        }
    }
}
