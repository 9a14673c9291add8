// Stand-in for the Stripe SDK's card-brand-choice eligibility (not served).
package com.stripe.android.ui.core.cbc

sealed class CardBrandChoiceEligibility {
    class Eligible(val preferredNetworks: List<Any?>) : CardBrandChoiceEligibility()

    object Ineligible : CardBrandChoiceEligibility()
}
