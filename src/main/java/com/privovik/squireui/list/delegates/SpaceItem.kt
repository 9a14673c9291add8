package com.privovik.squireui.list.delegates

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.util.UUID

data class SpaceItem(
    private var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {

    /**
     * id is outside the constructor, so equals and hashCode ignore it. Every instance, copies
     * included, gets a fresh random key.
     */
    private val id = UUID.randomUUID().toString()

    override fun getDecorations(): List<Decoration> {
        return decorations
    }

    override fun setDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override fun uniqueKey(): String {
        return id
    }
}
