// Stand-in for Stripe's form-field identifier (the Stripe Android SDK is not served): only what
// the first commit's files call (g0 = city, e0 = postal code).
package com.stripe.android.uicore.elements

data class IdentifierSpec(val v1: String) {
    companion object {
        @JvmField
        val g0 = IdentifierSpec("city")

        @JvmField
        val e0 = IdentifierSpec("postal_code")
    }
}
