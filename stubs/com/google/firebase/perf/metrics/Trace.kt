package com.google.firebase.perf.metrics

/** Stand-in for a Firebase Performance trace (not served). */
class Trace(val name: String) {
    fun start() = Unit

    fun stop() = Unit
}
