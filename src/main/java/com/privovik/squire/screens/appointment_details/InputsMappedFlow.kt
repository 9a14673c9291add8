package com.privovik.squire.screens.appointment_details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow over the screen's inputs: every upstream element is passed through
 * [InputsMappedCollector] before it reaches the downstream collector.
 */
internal class InputsMappedFlow<T, R>(private val upstream: Flow<T>) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        // The upstream is collected anew on every collect of this flow, since nothing is cached
        // here.
        upstream.collect(InputsMappedCollector(collector) as FlowCollector<T>)
    }
}
