// Stand-in for the Stripe SDK's duration keys (not served).
package durations

enum class DurationKey { Loading }
