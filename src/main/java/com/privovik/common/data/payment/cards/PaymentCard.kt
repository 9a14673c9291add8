package com.privovik.common.data.payment.cards

import android.os.Parcelable
import com.privovik.squirecutzconnect.R
import kotlinx.parcelize.Parcelize

/**
 * A customer's saved payment card, as shown and picked for payment.
 */
@Parcelize
data class PaymentCard(
    val id: String,
    val last4: String,
    val expirationMonth: Int,
    val expirationYear: Int,
    val brand: Brand,
    val isDefault: Boolean,
) : Parcelable {

    /** [code] is the card brand code that Stripe uses for the brand; [iconResId] its icon. */
    enum class Brand(val code: String, val iconResId: Int = R.drawable.ic_payment_card) {
        VISA("visa"),
        MASTER_CARD("mastercard"),
        AMEX("amex"),
        AMERICAN_EXPRESS("american_express"),
        DISCOVER("discover"),
        UNION_PAY("unionpay"),
        JCB("jcb"),
        DINERS_CLUB("diners"),
        GOOGLE_PAY("google_pay"),
        APPLE_PAY("apple_pay"),
        UNKNOWN("unknown"),
    }
}
