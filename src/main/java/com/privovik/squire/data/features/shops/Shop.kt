/*
 * Shop is the app's own form of a shop. It is parcelled by hand: writeToParcel writes each
 * property in one fixed sequence, and CREATOR.createFromParcel reads them back in that same
 * sequence, so the two must always change together. The nested WaitingList and Settings types, and
 * the Address, LatLon, Brand and Photo values it holds, go through their Parcelize creators.
 * handle is derived from the address each time it is read and is never stored in the parcel.
 */
package com.privovik.squire.data.features.shops

import android.os.Parcel
import android.os.Parcelable
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.Photo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import java.time.ZoneId
import java.util.Currency

/**
 * A shop. tipTiers are the preset tip percentages in the shop's order.
 */
data class Shop(
    val id: String,
    val name: String,
    val alias: String?,
    val phone: PhoneNumber?,
    val zoneId: ZoneId,
    val address: Address,
    val location: LatLon?,
    val distance: Double?,
    val staticMapUrl: String?,
    val photos: List<Photo>,
    val currency: Currency,
    val allowMultipleServices: Boolean,
    val allowBookWithAnyBarber: Boolean,
    val earlyTipping: Boolean,
    val lateTipping: Boolean,
    val tipTiers: List<Int>,
    val noDefaultTip: Boolean,
    val adultsOnly: Boolean,
    val canCustomerCancel: Boolean,
    val isWaitingListEnabled: Boolean,
    val waitingLists: List<WaitingList>,
    val waitingListFee: Long,
    val overrideBookingLink: String?,
    val brand: Brand?,
    val brandId: String?,
    val advanceCancelMinutes: Long,
    val advanceBookingDays: Int,
    val allowBookAndReserve: Boolean,
    val settings: Settings,
    val shopType: ShopType,
    val tagline: String? = null,
    val logoUrl: String? = null,
) : Parcelable {

    /** The shop's one-line address; home shows it where the shop's photo is missing. */
    val handle: Handle
        get() = Handle(address.formatted())

    /**
     * Gives the address line its own type without the cost of a wrapper object, since a JVM inline
     * class is usually held as its String.
     */
    @JvmInline
    value class Handle(val value: String)

    /**
     * A waiting list's id and active flag, written with writeTypedList and read back with its
     * generated creator.
     */
    @Parcelize
    data class WaitingList(val id: String, val isActive: Boolean) : Parcelable

    /**
     * The default lets it be built with the flag left null.
     */
    @Parcelize
    data class Settings(val groupAppointmentsEnabled: Boolean? = null) : Parcelable

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The writes follow the constructor's property order. If a write is added, removed or moved
     * without the matching read in createFromParcel, every later field is read from the wrong
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(alias)
        // PhoneNumber goes as a Java Serializable, and a null phone is read back as null.
        parcel.writeSerializable(phone)
        // The zone goes as its id string, such as "America/Chicago", and createFromParcel rebuilds
        // it with ZoneId.of.
        parcel.writeString(zoneId.id)
        parcel.writeParcelable(address, flags)
        parcel.writeParcelable(location, flags)
        // writeValue records the value's type along with it, so a null distance is read back as
        // null, which writeDouble could not carry.
        parcel.writeValue(distance)
        parcel.writeString(staticMapUrl)
        // writeTypedList writes the count and then each Photo, and createTypedArrayList reads them
        // back with Photo's creator.
        parcel.writeTypedList(photos)
        parcel.writeSerializable(currency)
        // Each Boolean goes as an int, 1 for true and 0 for false, and the reader takes any
        // non-zero value as true.
        parcel.writeInt(if (allowMultipleServices) 1 else 0)
        parcel.writeInt(if (allowBookWithAnyBarber) 1 else 0)
        parcel.writeInt(if (earlyTipping) 1 else 0)
        parcel.writeInt(if (lateTipping) 1 else 0)
        // The tiers go as an int array and come back as a list in the same order, so [15, 20, 25]
        // is read back as [15, 20, 25].
        parcel.writeIntArray(tipTiers.toIntArray())
        parcel.writeInt(if (noDefaultTip) 1 else 0)
        parcel.writeInt(if (adultsOnly) 1 else 0)
        parcel.writeInt(if (canCustomerCancel) 1 else 0)
        parcel.writeInt(if (isWaitingListEnabled) 1 else 0)
        parcel.writeTypedList(waitingLists)
        parcel.writeLong(waitingListFee)
        parcel.writeString(overrideBookingLink)
        // A null brand is written as a null marker, and readParcelable returns null for it.
        parcel.writeParcelable(brand, flags)
        parcel.writeString(brandId)
        parcel.writeLong(advanceCancelMinutes)
        parcel.writeInt(advanceBookingDays)
        parcel.writeInt(if (allowBookAndReserve) 1 else 0)
        parcel.writeParcelable(settings, flags)
        // ShopType goes by constant name, and ShopType.valueOf throws for a name that is not one
        // of Rental, Commission or Unknown.
        parcel.writeString(shopType.name)
        parcel.writeString(tagline)
        parcel.writeString(logoUrl)
    }

    /**
     * Android finds this creator through the static CREATOR field that the companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Shop> {
        /**
         * The fields that cannot be null are read with !!, so a parcel missing one of them fails
         * with a NullPointerException instead of yielding a Shop with a hole in it.
         */
        override fun createFromParcel(parcel: Parcel): Shop = Shop(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            alias = parcel.readString(),
            phone = parcel.readSerializable() as PhoneNumber?,
            zoneId = ZoneId.of(parcel.readString()!!),
            address = parcel.readParcelable(Address::class.java.classLoader)!!,
            location = parcel.readParcelable(LatLon::class.java.classLoader),
            distance = parcel.readValue(Double::class.java.classLoader) as Double?,
            staticMapUrl = parcel.readString(),
            photos = parcel.createTypedArrayList(parcelableCreator<Photo>())!!,
            currency = parcel.readSerializable() as Currency,
            allowMultipleServices = parcel.readInt() != 0,
            allowBookWithAnyBarber = parcel.readInt() != 0,
            earlyTipping = parcel.readInt() != 0,
            lateTipping = parcel.readInt() != 0,
            tipTiers = parcel.createIntArray()!!.toList(),
            noDefaultTip = parcel.readInt() != 0,
            adultsOnly = parcel.readInt() != 0,
            canCustomerCancel = parcel.readInt() != 0,
            isWaitingListEnabled = parcel.readInt() != 0,
            waitingLists = parcel.createTypedArrayList(parcelableCreator<WaitingList>())!!,
            waitingListFee = parcel.readLong(),
            overrideBookingLink = parcel.readString(),
            brand = parcel.readParcelable(Brand::class.java.classLoader),
            brandId = parcel.readString(),
            advanceCancelMinutes = parcel.readLong(),
            advanceBookingDays = parcel.readInt(),
            allowBookAndReserve = parcel.readInt() != 0,
            settings = parcel.readParcelable(Settings::class.java.classLoader)!!,
            shopType = ShopType.valueOf(parcel.readString()!!),
            tagline = parcel.readString(),
            logoUrl = parcel.readString(),
        )

        /**
         * Returns an array of nulls of the asked size, as Parcelable.Creator requires for arrays
         * of Shop.
         */
        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls(size)
    }
}
