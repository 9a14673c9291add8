package no

import android.content.Context

/**
 * Stand-in for Stripe's PaymentConfiguration (obfuscated n0_2; the Stripe SDK is not served).
 * a(context) is getInstance(context): no publishable key is ever configured here, so it fails as
 * the SDK does when it was not initialized.
 */
class n0_2 private constructor() {
    companion object {
        @JvmStatic
        fun a(context: Context): n0_2 =
            throw IllegalStateException("PaymentConfiguration was not initialized")
    }
}
