/*
 * Carries the arguments for the card-entry screen in two shapes. One comes from the booking flow,
 * with an optional card to edit and two booking flags. The other is a standalone variant with only
 * a customer id. Each variant writes itself to a Parcel by hand and is read back through its
 * CREATOR in the same field order.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod

sealed class CardEntryArgs: Parcelable {

    abstract val customerId: String?

    data class BookingFlow(
        override val customerId: String?,
        val stripeCardToEdit: PaymentMethod.StripeCard? = null,
        val shouldBookDirectly: Boolean,
        val reserveWithCard: Boolean = false,
    ): CardEntryArgs() {
        override fun describeContents(): Int = 0

        // Write order is customerId, a 0/1 presence flag, the card if present, then two booleans
        // as ints; createFromParcel must read in exactly this order.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(customerId)
            // A null card writes just 0, so the reader returns null and goes straight on to read
            // shouldBookDirectly.
            if (stripeCardToEdit == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                stripeCardToEdit.writeToParcel(out, flags)
            }
            // Booleans travel as ints; the reader maps any nonzero value back to true.
            out.writeInt(if (shouldBookDirectly) 1 else 0)
            out.writeInt(if (reserveWithCard) 1 else 0)
        }

        class Creator : Parcelable.Creator<BookingFlow> {
            override fun createFromParcel(inParcel: Parcel): BookingFlow =
                with(inParcel) {
                    // Named arguments are evaluated in the order written, which matches the write
                    // order.
                    BookingFlow(
                        customerId = readString(),
                        stripeCardToEdit = if (readInt() == 0) null else PaymentMethod.StripeCard.CREATOR.createFromParcel(this),
                        shouldBookDirectly = readInt() != 0,
                        reserveWithCard = readInt() != 0
                    )
                }

            override fun newArray(size: Int): Array<BookingFlow?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<BookingFlow> = Creator()
        }
    }

    data class StandAlone(
        override val customerId: String?,
    ) : CardEntryArgs() {
        override fun describeContents(): Int = 0

        /**
         * customerId may be null; writeString and readString carry null through.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(customerId)
        }

        class Creator : Parcelable.Creator<StandAlone> {
            override fun createFromParcel(inParcel: Parcel): StandAlone =
                StandAlone(
                    customerId = inParcel.readString()
                )

            override fun newArray(size: Int): Array<StandAlone?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<StandAlone> = Creator()
        }
    }
}
