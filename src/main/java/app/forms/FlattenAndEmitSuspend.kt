package app.forms

import elements.FieldValue
import kotlinx.coroutines.flow.FlowCollector
import lu.j0_2
import lu.x_2

// Flattens the combined values and emits the selected entry.
suspend fun FlowCollector<FieldValue?>.flattenAndEmit(values: Array<Any?>) {
    // Emits once per call; a non-FieldValue result fails the cast.
    emit(j0_2.K(j0_2.G(x_2.E(values) as Iterable<*>)) as FieldValue?)
}
