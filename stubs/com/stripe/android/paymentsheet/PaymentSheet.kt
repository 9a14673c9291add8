// Stand-ins for the Stripe PaymentSheet SDK (not served) under the names drarovan/LoadPaymentSheetState
// uses, with the obfuscated member names it reads: only those members.
package com.stripe.android.paymentsheet

class PaymentSheet {
    interface InitializationMode

    class Configuration(
        @JvmField val N: Any? = null,
        @JvmField val O: Any? = null,
        @JvmField val R: Any? = null,
        @JvmField val S: Any? = null,
        @JvmField val T: Any? = null,
        @JvmField val U: Any? = null,
        @JvmField val X: Any? = null,
        @JvmField val Y: List<Any?> = emptyList(),
        @JvmField val a0: Any? = null,
        @JvmField val b0: Any? = null,
    )
}
