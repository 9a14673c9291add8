/*
 * Holds the data for the shop-info row on the booking confirmation list and exposes id as its
 * unique key. The name, display type, alias and flag are all computed once, at construction, from
 * infoDisplayMode. equals and hashCode use only the constructor values, and the derived fields
 * follow from them. Because decorations is a var, replacing it changes both the equality and the
 * hash of an existing item.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.InfoDisplayMode
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingConfirmShopInfoListItem(
    private val id: String,
    val infoDisplayMode: InfoDisplayMode,
    val photoUrl: String?,
    val photoPlaceholderBackground: Int,
    val addressMultiLines: String?,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(), HasDecorations {

    /**
     * This when has no else branch, so it must cover every case; adding a new InfoDisplayMode
     * subtype stops compilation here until that case is handled.
     */
    val name: String = when (infoDisplayMode) {
        is InfoDisplayMode.BrandNameAndAlias -> infoDisplayMode.brandName
        is InfoDisplayMode.ShopAlias -> infoDisplayMode.shopAlias
        is InfoDisplayMode.ShopName -> infoDisplayMode.shopName
    }
    // 1 when both brand name and alias are shown, 2 otherwise
    val displayType: Int =
        if (infoDisplayMode is InfoDisplayMode.BrandNameAndAlias) 1 else 2
    /**
     * This is null unless the mode is BrandNameAndAlias; for example, ShopName gives name =
     * shopName and brandAlias = null.
     */
    val brandAlias: String? = (infoDisplayMode as? InfoDisplayMode.BrandNameAndAlias)?.shopAlias
    val hasBrandNameAndAlias = infoDisplayMode is InfoDisplayMode.BrandNameAndAlias

    override val uniqueKey: String get() = id

    /**
     * The derived fields are left out of the comparison because they are computed from
     * infoDisplayMode, which is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingConfirmShopInfoListItem) return false

        if (id != other.id) return false
        if (infoDisplayMode != other.infoDisplayMode) return false
        if (photoUrl != other.photoUrl) return false
        if (photoPlaceholderBackground != other.photoPlaceholderBackground) return false
        if (addressMultiLines != other.addressMultiLines) return false
        if (decorations != other.decorations) return false

        return true
    }

    /**
     * Mixes the same six fields that equals compares, using the multiplier 31; a nullable string
     * adds 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + infoDisplayMode.hashCode()
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + photoPlaceholderBackground
        result = 31 * result + (addressMultiLines?.hashCode() ?: 0)
        result = 31 * result + decorations.hashCode()
        return result
    }

    /**
     * Prints only the constructor values and leaves out the derived fields.
     */
    override fun toString(): String =
        "BookingConfirmShopInfoListItem(" +
            "id=$id, " +
            "infoDisplayMode=$infoDisplayMode, " +
            "photoUrl=$photoUrl, " +
            "photoPlaceholderBackground=$photoPlaceholderBackground, " +
            "addressMultiLines=$addressMultiLines, " +
            "decorations=$decorations" +
            ")"
}
