/*
 * A list row carrying three title/value text pairs for the experience section, keyed by id, with
 * decorations that can be swapped after creation.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ProfessionalDetailsExperienceInfoListItem(
    val id: String,
    val title1: Text,
    val value1: Text,
    val title2: Text,
    val value2: Text,
    val title3: Text,
    val value3: Text,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(),
    HasDecorations {
    /**
     * decorations is a constructor property, so changing it here also changes this item's equals
     * and hashCode.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }
    /**
     * Rows with the same id share this key.
     */
    override val uniqueKey: String get() = id
}
