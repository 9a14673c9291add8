// Stand-ins for the pipeline's sources and consumer (library internals, not served): only the
// members that FilterSpecsFlow calls.
package app.pipeline

import kotlinx.coroutines.flow.Flow
import specs.FilterSpec

interface ItemFilter {
    fun matches(spec: FilterSpec): Boolean
    fun updates(): Flow<Any>
}

interface ItemSource {
    val filters: List<ItemFilter>
}

fun interface ItemConsumer {
    fun accept(spec: FilterSpec, item: Any)
}
