/*
 * Matches any TwoWrappedTextsListItem whatever the list or position; null never matches.
 */
package com.privovik.squireui.list.delegates

class TwoWrappedTextsItemPredicate : (Any?, List<Any?>, Int) -> Boolean {

	override fun invoke(
		item: Any?,
		items: List<Any?>,
		position: Int
	): Boolean = item is TwoWrappedTextsListItem
}
