/*
 * Carries one search hit, a professional at one shop, across Android Parcels. writeToParcel and
 * createFromParcel are written by hand and must keep the same field order.
 */
package com.privovik.squire.data.features.barbers

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.common.Photo

/**
 * One professional at one shop, as found by name.
 */
data class BarberFromSearch(
    val professionalId: String,
    val professionalName: String,
    val professionalInitials: String,
    val professionalPicture: Photo?,
    val shopId: String,
    val shopName: String,
    val shopLocation: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Only the picture may be null; the six strings are written as given.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(professionalId)
        parcel.writeString(professionalName)
        parcel.writeString(professionalInitials)
        parcel.writeParcelable(professionalPicture, flags)
        parcel.writeString(shopId)
        parcel.writeString(shopName)
        parcel.writeString(shopLocation)
    }

    companion object CREATOR : Parcelable.Creator<BarberFromSearch> {
        /**
         * Reads in writing order. Every string is asserted non-null with !!, so a null id, name,
         * initials, shop id, shop name or location in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): BarberFromSearch = BarberFromSearch(
            professionalId = parcel.readString()!!,
            professionalName = parcel.readString()!!,
            professionalInitials = parcel.readString()!!,
            professionalPicture = parcel.readParcelable(Photo::class.java.classLoader),
            shopId = parcel.readString()!!,
            shopName = parcel.readString()!!,
            shopLocation = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<BarberFromSearch?> = arrayOfNulls(size)
    }
}
