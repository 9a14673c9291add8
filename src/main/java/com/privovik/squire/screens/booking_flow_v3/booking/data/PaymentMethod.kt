/*
 * Models how a booking can be paid, as a sealed set of variants that each write themselves to an
 * Android Parcel and rebuild through their own CREATOR. Every writeToParcel must match its
 * createFromParcel field for field and in order, because a Parcel carries no field names.
 * PayInPerson may hold a card on file, which wraps a PaymentCard or StripeCard variant and writes
 * it inline, so the wrapper's type alone tells the reader what follows.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.data.payment.cards.StripeCardInfo

sealed class PaymentMethod : Parcelable {
    /**
     * For the two card variants the id comes from the card; GooglePay and PayInPerson use a fixed
     * string, so two PayInPerson values with different cards on file report the same id.
     */
    abstract val id: String

    data class PaymentCard(val paymentCard: com.privovik.common.data.payment.cards.PaymentCard) : PaymentMethod() {
        override val id = paymentCard.id

        companion object CREATOR : Parcelable.Creator<PaymentCard> {
            /**
             * writeParcelable stores the class name ahead of the data, which lets readParcelable
             * find the card's creator; the !! throws if the parcel holds a null instead.
             */
            override fun createFromParcel(parcel: Parcel) = PaymentCard(parcel.readParcelable(PaymentCard::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<PaymentCard?>(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(paymentCard, flags)
        }
    }

    data class StripeCard(val stripeCardToken: String, val stripeCardInfo: StripeCardInfo) : PaymentMethod() {
        override val id = stripeCardToken

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(stripeCardToken)
            out.writeParcelable(stripeCardInfo, flags)
        }

        companion object CREATOR : Parcelable.Creator<StripeCard> {
            /**
             * Reads the token before the card info, mirroring writeToParcel above; changing the
             * order on one side only would misread the stream.
             */
            override fun createFromParcel(parcel: Parcel) = StripeCard(parcel.readString()!!, parcel.readParcelable(StripeCard::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<StripeCard?>? = arrayOfNulls(size)
        }
    }

    data class GooglePay(val paymentToken: String? = null) : PaymentMethod() {
        override val id = "GooglePay"

        companion object CREATOR : Parcelable.Creator<GooglePay> {
            /**
             * readString gives back null when null was written, restoring a GooglePay without a
             * token.
             */
            override fun createFromParcel(parcel: Parcel) = GooglePay(parcel.readString())
            override fun newArray(size: Int): Array<GooglePay?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(paymentToken)
        }
    }

    data class PayInPerson(val cardOnFile: CardOnFile? = null) : PaymentMethod() {
        override val id = "PayInPerson"

        companion object CREATOR : Parcelable.Creator<PayInPerson> {
            /**
             * No !! here, because a missing card on file is written as a null Parcelable and comes
             * back as null; the stored class name selects the SquireCardOnFile or StripeCardOnFile
             * creator.
             */
            override fun createFromParcel(parcel: Parcel) = PayInPerson(parcel.readParcelable(PayInPerson::class.java.classLoader))
            override fun newArray(size: Int): Array<PayInPerson?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(cardOnFile, flags)
        }

        sealed class CardOnFile : Parcelable {
            /**
             * Unwraps the stored card back into the standalone PaymentMethod variant it holds.
             */
            abstract val asPaymentMethod: PaymentMethod

            data class SquireCardOnFile(val paymentCard: PaymentCard) : CardOnFile() {
                override val asPaymentMethod: PaymentCard = paymentCard

                companion object CREATOR : Parcelable.Creator<SquireCardOnFile> {
                    override fun createFromParcel(parcel: Parcel) = SquireCardOnFile(PaymentCard.CREATOR.createFromParcel(parcel))
                    override fun newArray(size: Int): Array<SquireCardOnFile?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                // The card is written inline and read back through PaymentCard.CREATOR
                override fun writeToParcel(out: Parcel, flags: Int) {
                    paymentCard.writeToParcel(out, flags)
                }
            }

            data class StripeCardOnFile(val stripeCard: StripeCard) : CardOnFile() {
                override val asPaymentMethod: PaymentMethod = stripeCard

                companion object CREATOR : Parcelable.Creator<StripeCardOnFile> {
                    /**
                     * No class name comes before the StripeCard data, so only this wrapper type
                     * tells the reader that those bytes are a StripeCard.
                     */
                    override fun createFromParcel(parcel: Parcel) = StripeCardOnFile(StripeCard.CREATOR.createFromParcel(parcel))
                    override fun newArray(size: Int): Array<StripeCardOnFile?> = arrayOfNulls(size)
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(out: Parcel, flags: Int) {
                    stripeCard.writeToParcel(out, flags)
                }
            }
        }
    }

    companion object
}
