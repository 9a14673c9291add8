/*
 * Records which barber a booking targets: either any barber, with a list of barber ids, or one
 * specific Barber. Both variants write their payload straight to the Parcel, and firstBarberId
 * gives callers one id whichever variant is held.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.barbers.Barber

sealed class SelectedBarberInfo : Parcelable {
    data class AnyBarber(val barberIds: List<String> = emptyList()) : SelectedBarberInfo() {
        /** Null while no barber is known yet (any barber chosen, no time slot picked). */
        override val firstBarberId: String? = barberIds.firstOrNull()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(barberIds)
        }

        companion object CREATOR : Parcelable.Creator<AnyBarber> {
            /**
             * writeStringList of the non-null list always writes a count, so createStringArrayList
             * returns a list here; for ids ["b1", "b2"], firstBarberId becomes "b1".
             */
            override fun createFromParcel(parcel: Parcel) = AnyBarber(parcel.createStringArrayList()!!)
            override fun newArray(size: Int): Array<AnyBarber?> = arrayOfNulls(size)
        }
    }

    data class WithBarber(val barber: Barber) : SelectedBarberInfo() {
        override val firstBarberId: String = barber.id

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            barber.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<WithBarber> {
            /**
             * Barber is read inline, which works only because writeToParcel writes nothing before
             * the barber's own fields.
             */
            override fun createFromParcel(parcel: Parcel) = WithBarber(Barber.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int): Array<WithBarber?> = arrayOfNulls(size)
        }
    }

    abstract val firstBarberId: String?
}
