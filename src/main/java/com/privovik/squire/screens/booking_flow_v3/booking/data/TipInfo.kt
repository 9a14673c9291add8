/*
 * Carries a booking's tip choices across Parcel boundaries by writing each field by hand.
 * writeToParcel and the private Parcel constructor must handle the same fields in the same order:
 * the list size and then its items, the currency, a presence flag and then the custom tip, the
 * selected tip, a 0/1 boolean, and then the existing id. Any change to one side must be made to
 * the other, or every later field is read from the wrong place.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.tips.Tip
import java.util.Currency

// Model with all possible tips for the booking: the predefined tips and an optional custom tip.
data class TipInfo(
    val predefinedTips: List<Tip.Predefined>,
    val currency: Currency,
    val customTip: Tip.Custom?,
    val selectedTip: Tip?,
    val shopEarlyTipping: Boolean,
    // Id of an already existing tip, if any.
    val existingTipId: String? = null,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. For example, a stored size of 3 reads
     * three Predefined items before the currency.
     */
    private constructor(parcel: Parcel) : this(
        predefinedTips = List(parcel.readInt()) { Tip.Predefined.CREATOR.createFromParcel(parcel) },
        currency = parcel.readSerializable() as Currency,
        customTip = if (parcel.readInt() == 0) null else Tip.Custom.CREATOR.createFromParcel(parcel),
        selectedTip = parcel.readParcelable(TipInfo::class.java.classLoader),
        shopEarlyTipping = parcel.readInt() != 0,
        existingTipId = parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // List is written as its size followed by the raw items
        out.writeInt(predefinedTips.size)
        for (tip in predefinedTips) {
            tip.writeToParcel(out, flags)
        }
        out.writeSerializable(currency)
        // A missing custom tip is written as a single 0, so the reader skips createFromParcel. A
        // present tip is written as 1 followed by its fields.
        if (customTip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customTip.writeToParcel(out, flags)
        }
        // writeParcelable records the concrete class, so readParcelable can restore either Tip
        // subtype or null.
        out.writeParcelable(selectedTip, flags)
        out.writeInt(if (shopEarlyTipping) 1 else 0)
        out.writeString(existingTipId)
    }

    companion object CREATOR : Parcelable.Creator<TipInfo> {
        override fun createFromParcel(parcel: Parcel): TipInfo = TipInfo(parcel)

        override fun newArray(size: Int): Array<TipInfo?> = arrayOfNulls(size)
    }
}
