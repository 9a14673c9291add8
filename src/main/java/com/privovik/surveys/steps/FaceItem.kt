package com.privovik.surveys.steps

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class FaceItem(
    val id: String,
    val faceImage: Image,
    val descriptionText: Text,
    override var decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    /**
     * The key comes from id alone, so items sharing an id get the same key even with different
     * images or text.
     */
    override fun uniqueKey(): String = id
}
