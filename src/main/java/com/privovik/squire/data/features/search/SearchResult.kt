package com.privovik.squire.data.features.search

import android.os.Parcelable
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.Address
import kotlinx.parcelize.Parcelize

/**
 * One hit of the location search. text is the server's highlighted line (HTML), when it sent one;
 * the result of the matching type is set, the others are null.
 */
@Parcelize
data class SearchResult(
    val objectId: String,
    val shopId: String?,
    val type: Type,
    val text: String?,
    val address: Address?,
    val shopResult: ShopResult?,
    val barberResult: BarberResult?,
    val brandResult: BrandResult?,
) : Parcelable {

    enum class Type { SHOP, BARBER, ADDRESS, BRAND }

    @Parcelize
    data class ShopResult(val id: String, val name: String, val photos: List<Photo>?, val address: Address) : Parcelable

    @Parcelize
    data class BarberResult(val name: String, val photos: List<Photo>?, val shops: List<ShopInfo>?) : Parcelable

    @Parcelize
    data class BrandResult(val id: String, val name: String, val locations: List<ShopInfo>?) : Parcelable

    @Parcelize
    data class ShopInfo(val id: String, val name: String) : Parcelable
}
