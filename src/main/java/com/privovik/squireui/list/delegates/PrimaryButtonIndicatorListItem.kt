/*
 * Holds the state of a primary button row with a processing indicator: id, label, enabled and
 * processing flags, and decoration. The id alone is the unique key, while equals and hashCode
 * cover all five properties, so toggling isProcessing keeps the key but makes the two items
 * unequal.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class PrimaryButtonIndicatorListItem(
	val id: String,
	val title: com.privovik.resources.Text,
	val isProcessing: Boolean = false,
	val isEnabled: Boolean = true,
	override var decoration: com.privovik.squireui.list.decoration.Decoration = com.privovik.squireui.list.decoration.None,
) : com.privovik.squireui.list.SquireUniqueListItem(), HasDecoration {

	override val uniqueKey: String get() = id

	override val decorations: List<Decoration>
		get() {
			return listOf(decoration)
		}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PrimaryButtonIndicatorListItem) return false

		if (id != other.id) return false
		if (title != other.title) return false
		if (isProcessing != other.isProcessing) return false
		if (isEnabled != other.isEnabled) return false
		if (decoration != other.decoration) return false

		return true
	}

	override fun hashCode(): Int {
		// Hashes fields in equals order with multiplier 31: an id hash of 1 and a title hash of 2
		// give 31*1+2 = 33 before the flags are folded in.
		var result = id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + isProcessing.hashCode()
		result = 31 * result + isEnabled.hashCode()
		result = 31 * result + decoration.hashCode()
		return result
	}

	override fun toString(): String {
		return "PrimaryButtonIndicatorListItem(id=$id, title=$title, isProcessing=$isProcessing, isEnabled=$isEnabled, decoration=$decoration)"
	}

}
