/*
 * Models the list's loading row, whose only state is its mutable decoration.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class LoadingListItem(override var decoration: Decoration) : SquireListItem, HasDecoration {
	/**
	 * Rebuilt on each read, so it reflects the current decoration.
	 */
	override val decorations: List<Decoration>
		get() {
			return listOf(decoration)
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LoadingListItem) return false
		if (decoration != other.decoration) return false
		return true
	}

	override fun hashCode(): Int {
		return decoration.hashCode()
	}

	override fun toString(): String {
		return "LoadingListItem(decoration=$decoration)"
	}

	/**
	 * Any two loading items count as the same row, and differences in decoration show up only
	 * through areContentsTheSame, which uses equals.
	 */
	override fun areItemsTheSame(item: SquireListItem): Boolean {
		return item is LoadingListItem
	}

	override fun areContentsTheSame(item: SquireListItem): Boolean {
		return this == item
	}
}
