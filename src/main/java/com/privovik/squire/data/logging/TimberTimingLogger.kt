package com.privovik.squire.data.logging

import android.os.SystemClock

/**
 * Records split times, similar to [android.util.TimingLogger].
 */
class TimberTimingLogger(
    tag: String,
    label: String
) {
    private var labels: ArrayList<Any?>? = null
    private var timestamps: ArrayList<Long>? = null

    /**
     * Clears any previous splits and records the start time.
     */
    init {
        if (timestamps == null) {
            timestamps = ArrayList<Long>()
            labels = ArrayList<Any?>()
        } else {
            timestamps!!.clear()
            labels!!.clear()
        }
        // The first entry is the start time, paired with a null label so both lists stay
        // index-aligned.
        timestamps!!.add(SystemClock.elapsedRealtime())
        labels!!.add(null)
    }
}
