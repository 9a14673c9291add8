// Stand-in for the Stripe SDK's duration tracker (not served): nothing is timed here.
package tracking

import durations.DurationKey

object DurationTracking {
    fun start(provider: Any?, key: DurationKey) {
    }
}
