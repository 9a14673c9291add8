// Stand-ins for the Stripe PaymentSheet loader and its state (the Stripe SDK is not served), with
// the obfuscated member names drarovan/LoadPaymentSheetState calls: only those members. The
// loader's parts are handed in; it fetches nothing itself.
package com.stripe.android.paymentsheet.state

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentsheet.PaymentSheet

class ElementsSession(
    @JvmField val O: Any?,
    @JvmField val P: List<Any?>,
    @JvmField val Q: Any?,
    @JvmField val T: Boolean,
)

class LpmRepositoryResult(
    val supportedPaymentMethods: List<Any?>,
    val hasUnexpectedResponse: Boolean,
    val unexpectedResponseMessage: String?,
)

fun interface LpmRepository {
    fun a(stripeIntent: Any?, serverSpecs: Any?): LpmRepositoryResult
}

fun interface CustomerRepository {
    fun a(paymentMethods: List<Any?>): List<Any?>
}

abstract class DefaultPaymentSheetLoader(
    @JvmField val b: (Any) -> Any,
    @JvmField val e: LpmRepository,
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val l: CustomerRepository,
) {
    abstract suspend fun d(mode: PaymentSheet.InitializationMode, customer: Any?, defaultPaymentMethod: Any?): Result<ElementsSession>

    abstract fun b(defaultPaymentMethod: Any?, paymentMethods: List<Any?>)

    abstract suspend fun a(metadata: PaymentMethodMetadata, elementsSession: ElementsSession, config: PaymentSheet.Configuration): Any?

    abstract fun c(elementsSession: ElementsSession, state: PaymentSheetState.Full, isFirstLoad: Boolean, isGooglePayAvailable: Boolean)
}

sealed class PaymentSheetState {
    class Full(
        val config: PaymentSheet.Configuration,
        val customerPaymentMethods: List<Any?>,
        val paymentSelection: Any?,
        val paymentMethodMetadata: PaymentMethodMetadata,
    ) : PaymentSheetState()
}
