/*
 * Packs a booking order, payment method and new-customer flag into a Parcel and rebuilds them
 * through the CREATOR field.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.data

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod

data class BookingThankYouArgs(
  val bookingOrder: BookingOrder,
  val paymentMethod: PaymentMethod,
  val isNewCustomer: Boolean
) : Parcelable {

  /**
   * The write order (order, method, then the flag as 1 or 0) must match the read order in
   * createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(bookingOrder, flags)
    parcel.writeParcelable(paymentMethod, flags)
    parcel.writeInt(if (isNewCustomer) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<BookingThankYouArgs> {
    override fun createFromParcel(parcel: Parcel): BookingThankYouArgs {
      // A null read of either object throws at the !! assertion, and any nonzero int means true.
      return BookingThankYouArgs(
        bookingOrder = parcel.readParcelable<BookingOrder>(BookingThankYouArgs::class.java.classLoader)!!,
        paymentMethod = parcel.readParcelable<PaymentMethod>(BookingThankYouArgs::class.java.classLoader)!!,
        isNewCustomer = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<BookingThankYouArgs?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookingThankYouArgs> = Creator()
  }
}
