/*
 * A list item for one shop card. It carries the shop with its display texts, its image or
 * placeholder, an optional distance with a flag for showing it, and a local logo drawable pair.
 * decorations is a var, as HasDecorations requires, so the decorations can be replaced after the
 * item is built, unlike the other fields.
 */
package com.privovik.squire.screens.home.locations.data

import androidx.annotation.DrawableRes
import com.privovik.resources.Text
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * One shop card of the home's horizontal shop list.
 */
data class HomeLocationShopListItem(
    val id: String,
    val width: Int?,
    val shop: Shop,
    val infoDisplayMode: InfoDisplayMode,
    val buttonText: Text,
    val imageUrl: String?,
    val placeholderAddress: String?,
    @DrawableRes val placeholderRes: Int,
    val distance: Text?,
    val showDistance: Boolean,
    val logo: LocalLogo,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    /**
     * The key is the id alone; width, texts and decorations do not enter it.
     */
    override val uniqueKey: String get() = id


    /**
     * Which two texts the card shows: a title and one detail line.
     */
    sealed class InfoDisplayMode {
        /**
         * Each mode supplies both texts as nullable strings; the subclass only says which pair of
         * shop fields they came from.
         */
        abstract val name: String?
        abstract val detail: String?

        data class BrandNameAndAlias(override val name: String?, override val detail: String?) : InfoDisplayMode()
        data class ShopAliasAndAddress(override val name: String?, override val detail: String?) : InfoDisplayMode()
        data class ShopNameAndAddress(override val name: String?, override val detail: String?) : InfoDisplayMode()
    }

    /**
     * Both values are drawable resource ids, one for the logo image and one for its background.
     */
    data class LocalLogo(@DrawableRes val imageRes: Int, @DrawableRes val backgroundRes: Int)
}
