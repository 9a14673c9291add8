/*
 * Tip has two kinds, and each is parcelled by hand with its own CREATOR. Money is written with
 * writeSerializable and cast back on reading, so it has to be a Serializable type.
 */
package com.privovik.squire.data.features.tips

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money

/**
 * A tip: one of the shop's percentages (with the amount it comes to) or an amount typed in.
 */
sealed class Tip : Parcelable {
    /**
     * Every tip has an amount. A 20 percent tip on a 50.00 service would be held as percentage 20
     * with amount 10.00.
     */
    abstract val amount: Money

    data class Predefined(val percentage: Int, override val amount: Money) : Tip() {
        override fun describeContents(): Int = 0

        /**
         * The percentage is written first and then the amount, and createFromParcel reads them in
         * that order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(percentage)
            parcel.writeSerializable(amount)
        }

        /**
         * Rebuilds a Predefined from the int and the Money written above.
         */
        companion object CREATOR : Parcelable.Creator<Predefined> {
            override fun createFromParcel(parcel: Parcel): Predefined =
                Predefined(parcel.readInt(), parcel.readSerializable() as Money)

            override fun newArray(size: Int): Array<Predefined?> = arrayOfNulls(size)
        }
    }

    data class Custom(override val amount: Money) : Tip() {
        override fun describeContents(): Int = 0

        /**
         * Only the amount is written, since a custom tip has no percentage to keep.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(amount)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {
            override fun createFromParcel(parcel: Parcel): Custom = Custom(parcel.readSerializable() as Money)

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }
    }
}
