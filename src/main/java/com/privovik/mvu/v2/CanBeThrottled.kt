package com.privovik.mvu.v2

/** A message that the runtime drops when it comes too soon after the last accepted one. */
interface CanBeThrottled {
    fun isThrottledBy(last: CanBeThrottled): Boolean
}
