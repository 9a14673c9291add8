package com.datadog.android

/** Stand-in for the Datadog SDK's entry point (not served): the one SDK instance. */
object Datadog {
    @JvmStatic
    fun getInstance(): Datadog = this
}
