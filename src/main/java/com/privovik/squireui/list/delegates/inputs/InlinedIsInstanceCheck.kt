/*
 * Matches only ListInputListItem items; the item list and position are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

internal class InlinedIsInstanceCheck :
  Function3<Any?, List<Any?>, Int, Boolean> {
  override fun invoke(item: Any?, items: List<Any?>, position: Int) = item is ListInputListItem
}
