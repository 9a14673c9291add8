// Stand-in for Stripe's Android SDK card widgets (not served): told whenever the typed card turns
// valid or invalid, with the fields that are not yet right.
package com.stripe.android.view

fun interface CardValidCallback {
    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)

    enum class Fields { Number, Expiry, Cvc, Postal }
}
