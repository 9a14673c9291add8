// Stand-in for Stripe's form-field identifier (the Stripe Android SDK is not served): only what
// the first commit's files call.
package com.stripe.android.uicore.elements

data class IdentifierSpec(val v1: String)
