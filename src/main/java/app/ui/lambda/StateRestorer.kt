package app.ui.lambda

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Mode 0 asks the registry whether a value can be saved (true without a registry);
 * any other mode rebuilds a [RestoredState] from a saved map.
 */
class StateRestorer(
    val predicate: k2.p_2?,
    val mode: Int,
) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(value: Any): Any =
        when (mode) {
            // A null predicate counts every value as saveable. Any mode but 0 needs a Map, or the
            // cast throws ClassCastException.
            0 -> predicate?.a(value) ?: true
            else -> RestoredState(predicate, value as Map<Any?, Any?>)
        }
}
