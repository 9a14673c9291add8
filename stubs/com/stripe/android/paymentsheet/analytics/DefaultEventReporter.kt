// Stand-in for the Stripe PaymentSheet event reporter (the Stripe SDK is not served), with the
// obfuscated member names drarovan/LoadPaymentSheetState uses: it keeps what it is given.
package com.stripe.android.paymentsheet.analytics

class DefaultEventReporter(
    @JvmField val d: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
) {
    val events = mutableListOf<Any>()
    val failures = mutableListOf<Throwable>()

    fun a(event: Any) {
        events += event
    }

    fun b(error: Throwable) {
        failures += error
    }
}
