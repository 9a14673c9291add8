package com.privovik.mvu.v2

interface CanBeThrottledByTimestamp : CanBeThrottled {
    val timestamp: Long

    // Throttled when it follows the last timestamped message by less than 300.
    override fun isThrottledBy(last: CanBeThrottled): Boolean {
        // Other kinds never throttle; an earlier own timestamp gives a negative gap and throttles.
        return last is CanBeThrottledByTimestamp && timestamp - last.timestamp < 300
    }

    companion object
}
