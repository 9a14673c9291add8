package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.cart.CartInfo
import kotlinx.parcelize.Parcelize

/**
 * Everything the booking flow knows about the booking being made: the selection, who books and
 * how they pay, the agreements, and the cart the backend priced.
 */
@Parcelize
data class BookingInfo(
    val orderSelection: BookingOrderSelection = BookingOrderSelection(),
    val customerInfo: CustomerInfo? = null,
    val paymentMethod: PaymentMethod? = null,
    val agreements: BookingAgreements? = null,
    val cartInfo: CartInfo? = null,
    val priceInformation: PriceInformation? = null,
    val canCancelBefore: ShopDateTime? = null,
    val apptIdToReschedule: String? = null,
    val isAwaitingCartInfo: Boolean = false,
    val isLoading: Boolean = false,
    val isPriceLoading: Boolean = false,
    val hasCart: Boolean = false,
    val isRebooked: Boolean = false,
    val isOrderApproved: Boolean = false,
    val bookingInProgress: Boolean = false,
) : Parcelable {
    val isReschedule: Boolean
        get() = apptIdToReschedule != null

    /** A rescheduled booking only moves times: no cart, no payment. */
    val isCartOnly: Boolean
        get() = isReschedule

    val tipsEnabled: Boolean
        get() = orderSelection.tipsEnabled

    /** Paid in person: nothing is charged in the app. */
    val isPayLater: Boolean
        get() = paymentMethod is PaymentMethod.PayInPerson
}
