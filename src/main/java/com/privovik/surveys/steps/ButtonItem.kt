/*
 * List item for a score button whose id serves as its unique key and, in
 * surveyScoreButtonDelegate, as its label.
 */
package com.privovik.surveys.steps

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ButtonItem(
    val id: String,
    override var decorations: List<Decoration> = emptyList()
): SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id
}
