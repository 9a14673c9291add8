package com.privovik.common.presentation.mvu

import android.os.SystemClock
import com.privovik.mvu.v2.CanBeThrottledByTimestamp

/** A message stamped when it is made, so the runtime drops one that follows another too soon. */
abstract class CanBeThrottledByTimestampMsg : CanBeThrottledByTimestamp {
    open val createdAt: Long = SystemClock.elapsedRealtime()
    override val timestamp: Long get() = createdAt
}
