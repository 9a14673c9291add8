/*
 * Holds customer profile fields as a mutable, parcelable value object, with helpers for a display
 * name, the newest photo and a field-by-field copy. Parceling writes and reads only one integer,
 * so a customer read back from a parcel has default field values.
 */
package com.privovik.squire.data.migration

import android.os.Parcel
import android.os.Parcelable

/**
 * Customer value object
 */
open class Customer : Parcelable {

    open var id: String = ""
    open var userId: String? = null
    open var firstName: String? = null
    open var lastName: String? = null
    open var phone: String? = null
    open var phoneVerified: Boolean? = null
    open var email: String? = null
    open var photos: List<CustomerPhoto> = ArrayList()
    open var emailVerified: Boolean? = null
    open var gender: String? = null

    /**
     * Null names become empty, so a customer with only firstName "Ann" yields "Ann " with a
     * trailing space.
     */
    fun fullname() = "${firstName.orEmpty()} ${lastName.orEmpty()}"

    fun getAvatar(): CustomerPhoto? {
        // Picks the photo with the latest createdAt and returns null when photos is empty.
        return photos.maxByOrNull { customerPhoto: CustomerPhoto -> customerPhoto.createdAt }
    }

    fun copy(): Customer {
        return Customer().apply {
            this.id = this@Customer.id
            this.userId = this@Customer.userId
            this.firstName = this@Customer.firstName
            this.lastName = this@Customer.lastName
            this.phone = this@Customer.phone
            this.phoneVerified = this@Customer.phoneVerified
            this.email = this@Customer.email
            this.emailVerified = this@Customer.emailVerified
            this.gender = this@Customer.gender
            // The photo list reference is shared with the original rather than copied.
            this.photos = this@Customer.photos
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            parcel.readInt()
            return Customer()
        }

        override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }
}
