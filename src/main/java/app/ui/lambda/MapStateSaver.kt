package app.ui.lambda

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/** Saves the state as its map, or as null when the map is empty. */
object MapStateSaver : Lambda<Map<Any?, Any?>?>(2), Function2<k2.c_2, RestoredState, Map<Any?, Any?>?> {
    override fun invoke(scope: k2.c_2, state: RestoredState): Map<Any?, Any?>? {
        val map = state.b()
        // An empty map becomes null, so an empty state stores nothing at all.
        return map.takeIf { it.isNotEmpty() }
    }
}
