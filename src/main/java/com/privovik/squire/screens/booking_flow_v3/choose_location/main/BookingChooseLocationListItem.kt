/*
 * Row model for one location in the choose-location list. The display mode decides which name is
 * shown, whether a separate alias is shown, and which layout type the row uses.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.InfoDisplayMode
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingChooseLocationListItem(
    val id: String,
    val selected: Boolean,
    val infoDisplayMode: InfoDisplayMode,
    val photoUrl: String?,
    val photoPlaceholderBackground: Int,
    val distanceText: Text?,
    val showDistanceView: Boolean,
    val addressMultiLines: String?,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String
        get() = id

    /**
     * For BrandNameAndAlias the brand name is shown here and the shop alias goes to brandAlias.
     * The other two modes show their single name.
     */
    val infoName: String = when (infoDisplayMode) {
        is InfoDisplayMode.BrandNameAndAlias -> infoDisplayMode.brandName
        is InfoDisplayMode.ShopAlias -> infoDisplayMode.shopAlias
        is InfoDisplayMode.ShopName -> infoDisplayMode.shopName
    }

    /**
     * The value is 1 for brand-plus-alias rows and 2 for rows that show only an alias or only a
     * shop name.
     */
    val infoDisplayType: Int = when (infoDisplayMode) {
        is InfoDisplayMode.BrandNameAndAlias -> 1
        else -> 2
    }

    val brandAlias: String? = when (infoDisplayMode) {
        is InfoDisplayMode.BrandNameAndAlias -> infoDisplayMode.shopAlias
        else -> null
    }

    val hasBrandNameAndAlias: Boolean = infoDisplayMode is InfoDisplayMode.BrandNameAndAlias

}
