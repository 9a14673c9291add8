/*
 * Wraps a private MutableStateFlow of booking context info and forwards every MutableStateFlow
 * member to it. The initial value is an info with both ids null. Emits never suspend or fail:
 * tryEmit and emit both assign the value directly, so tryEmit always returns true. Equal
 * consecutive values are conflated, as in any StateFlow.
 */
package com.privovik.squire.data.features.launchdarkly

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BookingLaunchDarklyContextInfoFlow : MutableStateFlow<BookingLaunchDarklyContextInfo> {

    private val state = MutableStateFlow(BookingLaunchDarklyContextInfo())


    override var value: BookingLaunchDarklyContextInfo
        get() = state.value
        set(value) {
            state.value = value
        }

    override fun compareAndSet(
        expect: BookingLaunchDarklyContextInfo,
        update: BookingLaunchDarklyContextInfo
    ): Boolean {
        return state.compareAndSet(expect, update)
    }

    /**
     * Never returns normally, because collecting a StateFlow runs until the collecting coroutine
     * is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<BookingLaunchDarklyContextInfo>): Nothing =
        state.collect(collector)

    override val replayCache: List<BookingLaunchDarklyContextInfo>
        get() = state.replayCache

    override fun resetReplayCache() {
        state.resetReplayCache()
    }

    override fun tryEmit(value: BookingLaunchDarklyContextInfo): Boolean {
        state.value = value
        return true
    }

    override suspend fun emit(value: BookingLaunchDarklyContextInfo) {
        state.value = value
    }

    override val subscriptionCount: StateFlow<Int>
        get() = state.subscriptionCount
}
