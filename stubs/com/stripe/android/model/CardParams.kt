package com.stripe.android.model

/**
 * Stand-in for Stripe's CardParams (Stripe's Android SDK is not served): the card a user typed.
 * The app reads it through the obfuscated names b() (toParamMap) and P.O (brand code).
 */
class CardParams(
    number: String,
    expMonth: Int,
    expYear: Int,
    cvc: String,
    postalCode: String? = null,
    brandCode: String = "unknown",
) {
    /** The card's brand (Stripe's CardBrand); O is its code. */
    @JvmField
    val P: Brand = Brand(brandCode)

    private val params: Map<String, Any?> = mapOf(
        "number" to number,
        "exp_month" to expMonth,
        "exp_year" to expYear,
        "cvc" to cvc,
        "address_zip" to postalCode,
    )

    /** toParamMap(), as the app calls it. */
    fun b(): Map<String, Any?> = params

    class Brand(@JvmField val O: String)
}
