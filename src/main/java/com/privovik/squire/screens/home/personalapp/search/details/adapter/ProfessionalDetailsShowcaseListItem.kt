package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * A list row for one showcase work photo, keyed by id. The URL may be null.
 */
data class ProfessionalDetailsShowcaseListItem(
    val id: String,
    val workPhotoUrl: String?,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(),
    HasDecorations {
    /**
     * The list is stored as given; decorations take part in data-class equality.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }
    /**
     * The key is the id.
     */
    override val uniqueKey: String get() = id
}
