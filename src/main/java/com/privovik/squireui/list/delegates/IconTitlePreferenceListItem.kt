/*
 * Describes a preference row with an optional icon and description, a switch state and an editable
 * flag; its unique key is its id, and it carries decorations.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class IconTitlePreferenceListItem(
    val id: String,
    val icon: Image?,
    val title: Text,
    val description: Text? = null,
    val isPreferenceEnabled: Boolean,
    val isEditable: Boolean = true,
    override var decorations: List<Decoration> = listOf()
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String
        get() = id

}
