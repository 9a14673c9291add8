/*
 * Describes a list row with a left and a right text, the right one optionally on a background
 * image and selectable.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class LeftRightTextsListItem(
        val id: String,
        override var decorations: List<Decoration> = emptyList(),
        val left: Text,
        val right: Text,
        val rightBg: Image? = null,
        val rightTextSelectable: Boolean = false
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key comes from id alone, so two items sharing an id but differing in text still share a
     * key.
     */
    override val uniqueKey: String get() = id

    /** The names the thank-you list (BookingThankYouMapper) gives the two texts. */
    constructor(id: String, decorations: List<Decoration> = emptyList(), leftText: Text, rightText: Text) : this(id, decorations, leftText, rightText, null)
}
