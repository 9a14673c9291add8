package com.stripe.android.model

/** Stand-in for Stripe's card token (not served). */
class Token(val id: String)
