// Stand-ins for Stripe PaymentSheet analytics events (the Stripe SDK is not served): only their
// constructors.
package events

class LoadStartedEvent(val mode: Any?, val isDeferred: Any?, val linkEnabled: Any?)

class UnexpectedResponseEvent(val mode: Any?, val isDeferred: Any?, val linkEnabled: Any?, val message: String?)
