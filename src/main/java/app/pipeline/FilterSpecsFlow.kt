package app.pipeline

import kotlinx.coroutines.flow.combine
import specs.FilterSpec

suspend fun filterSpecs(
    source: ItemSource,
    spec: FilterSpec,
    consumer: ItemConsumer
) {
    val items = source.filters
        .filter { it.matches(spec) }

    // One flow per matching filter; combine emits only after every one of these has emitted once.
    val flows = items.map { it.updates() }

    // The first non-empty value across all sources wins; if every source is empty, EmptyItem is emitted.
    j0.i_2.d0(
        combine(flows) { slots -> slots.firstOrNull { it != EmptyItem } ?: EmptyItem }
    ).collect { consumer.accept(spec, it) }
}
