/*
 * A list row for the professional's header, with a title, an optional description and optional
 * avatar URL, plus initials, keyed by id.
 */
package com.privovik.squire.screens.home.personalapp.search.details.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ProfessionalDetailsInfoListItem(
    val id: String,
    val title: Text,
    val description: Text?,
    val initials: String,
    val avatarUrl: String?,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(),
    HasDecorations {
    /**
     * Since decorations is part of the data class, replacing it changes equality.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }
    /**
     * Equal ids give equal keys even when the text differs.
     */
    override val uniqueKey: String get() = id
}
