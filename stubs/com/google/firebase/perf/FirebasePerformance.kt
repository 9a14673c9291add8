package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

/** Stand-in for Firebase Performance Monitoring (not served): traces measure nothing. */
class FirebasePerformance private constructor() {
    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebasePerformance = FirebasePerformance()
    }
}
