/*
 * Holds the data for one icon-title-detail row. isClickable decides whether the binder installs a
 * click listener, and decorations can be reassigned after construction.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class IconTitleDetailListItem(
	val id: String,
	val icon: Image?,
	val title: Text,
	val detail: Text,
	val isClickable: Boolean,
	override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
	/**
	 * The key is the id, so items that share an id also share a key.
	 */
	override val uniqueKey: String get() = id
}
