/*
 * Converts Stripe CardParams into a StripeCardInfo by casting keyed values, with brand falling
 * back to UNKNOWN when no Brand code matches.
 */
package com.privovik.common.data.payment.cards

import com.stripe.android.model.CardParams

fun CardParams.toStripeCardInfo(): StripeCardInfo {
    try {
        return StripeCardInfo(
            number = b()["number"] as String,
            expMonth = b()["exp_month"] as Int,
            expYear = b()["exp_year"] as Int,
            cvc = b()["cvc"] as String,
            brand =
                PaymentCard.Brand.values().find { it.code == this.P.O }
                    ?: PaymentCard.Brand.UNKNOWN,
            postalCode = b()["address_zip"] as String?
        )
    } catch (ex: Exception) {
        // A null or wrongly typed required value fails its cast and ends up here.
        throw StripeCardParamException("Stripe CardParams is missing some info")
    }
}
