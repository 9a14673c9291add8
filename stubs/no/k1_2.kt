package no

import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

/**
 * Stand-in for Stripe's client (com.stripe.android.Stripe, obfuscated k1_2; not served). It
 * reaches no payment service: no card is ever tokenized, so nothing can be paid.
 */
class k1_2(
    /** The publishable key. */
    @JvmField val b: String,
) {
    /** createCardToken(params, publishableKey, stripeAccountId): always declined here. */
    fun a(params: CardParams, publishableKey: String, stripeAccountId: String?): Token =
        throw IllegalStateException("Card payments are not available")
}
