/*
 * Holds the state of a plain primary button row: id, label, decoration and enabled flag, with id
 * as the unique key and decoration defaulting to None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class PrimaryButtonListItem(
	val id: String,
	val title: com.privovik.resources.Text,
	override var decoration: com.privovik.squireui.list.decoration.Decoration = com.privovik.squireui.list.decoration.None,
	val isEnabled: Boolean = true
) : com.privovik.squireui.list.SquireUniqueListItem(), HasDecoration {

	/**
	 * Only id counts here, while title, decoration and isEnabled are compared by equals.
	 */
	override val uniqueKey: String get() = id

	override val decorations: List<Decoration>
		get() {
			return listOf(decoration)
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PrimaryButtonListItem) return false

		if (id != other.id) return false
		if (title != other.title) return false
		if (decoration != other.decoration) return false
		if (isEnabled != other.isEnabled) return false

		return true
	}

	/**
	 * Combines fields in equals order with multiplier 31, so two items with equal fields always
	 * hash alike.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + decoration.hashCode()
		result = 31 * result + isEnabled.hashCode()
		return result
	}

	override fun toString(): String {
		return "PrimaryButtonListItem(id=$id, title=$title, decoration=$decoration, isEnabled=$isEnabled)"
	}
}
