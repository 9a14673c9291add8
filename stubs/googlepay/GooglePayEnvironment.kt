// Stand-in for the Stripe SDK's Google Pay environment (Google Pay is not served).
package googlepay

enum class GooglePayEnvironment { Production, Test }
