/*
 * Maps each Filterable to the simple name of its runtime class.
 */
package app.pipeline

import filtering.Filterable

object ClassNameFunction : (Filterable) -> String {
    override fun invoke(item: Filterable) = item.javaClass.simpleName
}
