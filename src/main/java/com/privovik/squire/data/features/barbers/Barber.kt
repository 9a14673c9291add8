/*
 * Holds one barber of a shop with its booking rules and writes it to and reads it from an Android
 * Parcel by hand. These rules are passcode, multiple services, cancel notice in minutes, booking
 * horizon in days, and the tipping and pay-later flags. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order and types, since a Parcel carries no field names. A field added
 * to one and not the other shifts every later read.
 */
package com.privovik.squire.data.features.barbers

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.Shop
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

/**
 * A barber of a shop. nextAvailableTime is in the shop's zone.
 */
data class Barber(
    val id: String,
    val shopOrder: Long,
    val name: Name,
    val photo: Photo?,
    val instagramPhotos: List<InstagramPhoto>,
    val instagramNickName: String?,
    val shop: Shop?,
    val requirePasscode: Boolean,
    val allowMultipleServices: Boolean,
    val advanceCancelMinutes: Long,
    val advanceBookingDays: Int,
    val earlyTipping: Boolean,
    val lateTipping: Boolean,
    val canCustomerCancel: Boolean,
    val bookNoPay: Boolean,
    val nextAvailableTime: LocalDateTime? = null,
    val bio: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as ints, 1 for true and 0 for false. The nullable photo, shop, nickname,
     * time and bio may be written as null and are read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(shopOrder)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(photo, flags)
        parcel.writeTypedList(instagramPhotos)
        parcel.writeString(instagramNickName)
        parcel.writeParcelable(shop, flags)
        parcel.writeInt(if (requirePasscode) 1 else 0)
        parcel.writeInt(if (allowMultipleServices) 1 else 0)
        parcel.writeLong(advanceCancelMinutes)
        parcel.writeInt(advanceBookingDays)
        parcel.writeInt(if (earlyTipping) 1 else 0)
        parcel.writeInt(if (lateTipping) 1 else 0)
        parcel.writeInt(if (canCustomerCancel) 1 else 0)
        parcel.writeInt(if (bookNoPay) 1 else 0)
        // LocalDateTime is not Parcelable, so it goes through Java serialization. readSerializable
        // gives it back, cast to LocalDateTime?.
        parcel.writeSerializable(nextAvailableTime)
        parcel.writeString(bio)
    }

    companion object CREATOR : Parcelable.Creator<Barber> {
        /**
         * Fields are read in the order writeToParcel wrote them. id, name and the photo list are
         * asserted non-null with !!, so a parcel holding null there throws when read.
         */
        override fun createFromParcel(parcel: Parcel): Barber = Barber(
            id = parcel.readString()!!,
            shopOrder = parcel.readLong(),
            name = parcel.readParcelable(Name::class.java.classLoader)!!,
            photo = parcel.readParcelable(Photo::class.java.classLoader),
            instagramPhotos = parcel.createTypedArrayList(parcelableCreator<InstagramPhoto>())!!,
            instagramNickName = parcel.readString(),
            shop = parcel.readParcelable(Shop::class.java.classLoader),
            requirePasscode = parcel.readInt() != 0,
            allowMultipleServices = parcel.readInt() != 0,
            advanceCancelMinutes = parcel.readLong(),
            advanceBookingDays = parcel.readInt(),
            earlyTipping = parcel.readInt() != 0,
            lateTipping = parcel.readInt() != 0,
            canCustomerCancel = parcel.readInt() != 0,
            bookNoPay = parcel.readInt() != 0,
            nextAvailableTime = parcel.readSerializable() as LocalDateTime?,
            bio = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Barber?> = arrayOfNulls(size)
    }
}
