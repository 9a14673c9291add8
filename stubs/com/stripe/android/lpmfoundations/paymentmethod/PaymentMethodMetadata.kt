// Stand-in for the Stripe SDK's payment-method metadata (not served): only its constructor.
package com.stripe.android.lpmfoundations.paymentmethod

class PaymentMethodMetadata(
    val stripeIntent: Any?,
    val billingDetailsCollectionConfiguration: Any?,
    val allowsDelayedPaymentMethods: Any?,
    val allowsPaymentMethodsRequiringShippingAddress: Any?,
    val paymentMethodOrder: Any?,
    val cbcEligibility: Any?,
    val merchantName: Any?,
    val defaultBillingDetails: Any?,
    val shippingDetails: Any?,
    val sharedDataSpecs: List<Any?>,
    val customerPaymentMethods: List<Any?>,
    val hasCustomerConfiguration: Boolean,
)
