package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.squire.data.features.common.Photo
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/** One photo of the shop in the about-location grid (see buildListItems). */
data class BookingAboutLocationPhotoListItem(
    val photo: Photo,
    val size: Size,
    val isTop: Boolean,
    val isBottom: Boolean,
    val isEnd: Boolean,
    val isBottomEnd: Boolean,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String get() = photo.url

    /** The cell's width to height: the only photo is big, a wide cell spans both columns. */
    enum class Size(private val ratio: String) {
        Big("4:3"), Medium("2:1"), Small("1:1");

        fun ratio() = ratio
    }
}
