/*
 * Customer as the app keeps it, with Parcelable written out by hand. writeToParcel and
 * CREATOR.createFromParcel walk the eight fields in the same order, because a Parcel is read back
 * by position.
 */
package com.privovik.squire.data.features.customers

import android.os.Parcel
import android.os.Parcelable
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import kotlinx.parcelize.parcelableCreator

data class Customer(
    val id: String,
    val userId: String?,
    val name: Name,
    val phone: PhoneNumber?,
    val email: String?,
    val emailVerified: Boolean,
    val phoneVerified: Boolean,
    val photos: List<Photo>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeParcelable(name, flags)
        // PhoneNumber goes as a Serializable, and a null phone reads back as null.
        parcel.writeSerializable(phone)
        parcel.writeString(email)
        // Booleans travel as ints, 1 or 0, and reading treats any non-zero value as true.
        parcel.writeInt(if (emailVerified) 1 else 0)
        parcel.writeInt(if (phoneVerified) 1 else 0)
        parcel.writeTypedList(photos)
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        /**
         * The non-null fields use !!, so a parcel holding null for id, name or photos throws
         * instead of building a Customer.
         */
        override fun createFromParcel(parcel: Parcel): Customer = Customer(
            id = parcel.readString()!!,
            userId = parcel.readString(),
            name = parcel.readParcelable(Name::class.java.classLoader)!!,
            phone = parcel.readSerializable() as PhoneNumber?,
            email = parcel.readString(),
            emailVerified = parcel.readInt() != 0,
            phoneVerified = parcel.readInt() != 0,
            photos = parcel.createTypedArrayList(parcelableCreator<Photo>())!!,
        )

        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }
}
