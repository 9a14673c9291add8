/*
 * A checkbox row whose uniqueKey is its id, so the key stays the same while its text, checked
 * state or decorations change.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * A checkbox row; gravity names the side the box is drawn on.
 */
data class CheckboxListItem(
    val id: String,
    val text: Text,
    val checked: Boolean,
    val enabled: Boolean = true,
    val gravity: CheckboxGravity = CheckboxGravity.LEFT,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {

    enum class CheckboxGravity { LEFT, RIGHT }

    /**
     * This is a getter, so the key always follows the current id.
     */
    override val uniqueKey: String
        get() = id
}
