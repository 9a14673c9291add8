/*
 * Holds the data for an icon-title row with loading and enabled flags and an optional trailing
 * action icon; its unique key is its id.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * decorations comes before the required icon and title, so a caller that keeps its default must
 * pass those by name.
 */
data class IconTitleListItem(
	val id: String,
	override var decorations: List<Decoration> = emptyList(),
	val icon: Image?,
	val title: Text,
	val isLoading: Boolean = false,
	val isEnabled: Boolean = true,
	val actionIcon: Image? = Image.TintedImage(
		Color.ThemeColor(R.attr.squireColorSecondarySystem),
		Image.ResImage(R.drawable.ic_chevron_right_no_padding)
	)
) : SquireUniqueListItem(), HasDecorations {
	override val uniqueKey: String get() = id
}
