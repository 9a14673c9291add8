package com.privovik.common.time

/** The current time in epoch milliseconds; replaceable where a fixed clock is needed. */
interface CurrentTimeProvider {
    fun now(): Long
}

class CurrentTimeProviderImpl : CurrentTimeProvider {
    override fun now(): Long = System.currentTimeMillis()
}
