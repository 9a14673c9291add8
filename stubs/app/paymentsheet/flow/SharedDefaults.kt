// Stand-in for the shared default holder of Stripe's PaymentSheet flow (not served): only the
// member ConstantProviders reads.
package app.paymentsheet.flow

object SharedDefaults {
    val defaultValue: Any? = null
}
