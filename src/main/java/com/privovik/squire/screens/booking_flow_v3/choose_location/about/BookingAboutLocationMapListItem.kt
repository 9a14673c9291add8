/*
 * List item that puts the shop's map into the location list. Its fixed default uniqueKey is also
 * the tag the fragment looks up to remove the map child.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.squire.data.features.shops.Shop
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingAboutLocationMapListItem(
    val shop: Shop,
    override val uniqueKey: String = "about_location_map",
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations
