package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import com.privovik.squire.data.features.services.Service

/**
 * Holds a booking's price breakdown, including the applied promo code, discounts, tip, taxes, fees
 * and the amount left to pay, in a form that can be kept in a Parcel. Money values go through Java
 * serialization, and the cost range is written inline through its own CREATOR.
 */
data class PriceInformation(
    val currentlyApplyingCode: String?,
    val promoCodeAmount: Money?,
    val giftCardAmount: Money?,
    val membershipDiscountAmount: Money?,

    val tipsAmount: Money,
    val taxesAmount: Money,
    val feesAmount: Money,
    val taxesAndFees: Money,
    val bookingFee: Money,
    val waitingListFee: Money,
    val amountLeftForPayment: Money,
    val outstandingChargeAmount: Money,
    val breakdownPrice: Money,
    val rangeDisplayPrice: Service.RangeOfServices.CostRange
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PriceInformation> {
        /**
         * Arguments are positional and must follow the write order below: the code string, three
         * nullable amounts, nine required amounts, then the cost range; a null in any of the nine
         * required slots makes its as Money cast throw.
         */
        override fun createFromParcel(parcel: Parcel) = PriceInformation(
            parcel.readString(),
            parcel.readSerializable() as Money?,
            parcel.readSerializable() as Money?,
            parcel.readSerializable() as Money?,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            Service.RangeOfServices.CostRange.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<PriceInformation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentlyApplyingCode)
        out.writeSerializable(promoCodeAmount)
        out.writeSerializable(giftCardAmount)
        out.writeSerializable(membershipDiscountAmount)
        out.writeSerializable(tipsAmount)
        out.writeSerializable(taxesAmount)
        out.writeSerializable(feesAmount)
        out.writeSerializable(taxesAndFees)
        out.writeSerializable(bookingFee)
        out.writeSerializable(waitingListFee)
        out.writeSerializable(amountLeftForPayment)
        out.writeSerializable(outstandingChargeAmount)
        out.writeSerializable(breakdownPrice)
        rangeDisplayPrice.writeToParcel(out, flags)
    }
}
