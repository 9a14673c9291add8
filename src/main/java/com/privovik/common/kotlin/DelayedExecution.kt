package com.privovik.common.kotlin

import android.os.SystemClock
import kotlinx.coroutines.delay

// ensures the delay has *at least* [delayMillis] for [block]
suspend fun <T> withDelayAtLeast(delayMillis: Long, block: suspend () -> T): T {
    val started = SystemClock.elapsedRealtime()
    val result = block()
    // ensure minimum delay
    val delay = delayMillis - (SystemClock.elapsedRealtime() - started)
    // If block took 200 ms of a 500 ms minimum, this waits 300 ms; a zero or negative delay
    // returns immediately.
    delay(delay)
    return result
}
