/*
 * Bundles the search result a user picked so it can travel as a Parcelable argument to the
 * professional details screen. The parcel holds only the barber's own fields, with no wrapper
 * data, so read and write must stay in step.
 */
package com.privovik.squire.screens.home.personalapp.search.details.data

import android.os.Parcel
import android.os.Parcelable

import com.privovik.squire.data.features.barbers.BarberFromSearch

data class SearchProfessionalDetailsArgs(
    val barberFromSearch: BarberFromSearch
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SearchProfessionalDetailsArgs> {
        override fun createFromParcel(parcel: Parcel): SearchProfessionalDetailsArgs {
            // Reads the barber straight from the parcel, mirroring writeToParcel, which writes
            // nothing before or after the barber's own data.
            return SearchProfessionalDetailsArgs(BarberFromSearch.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SearchProfessionalDetailsArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        barberFromSearch.writeToParcel(parcel, flags)
    }
}
