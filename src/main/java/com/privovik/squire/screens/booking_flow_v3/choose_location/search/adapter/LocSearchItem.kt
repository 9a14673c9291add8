package com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter

import android.text.SpannableString
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squireui.list.SquireUniqueListItem

/** A row of the location search: a recent search, a found shop/barber/brand, or a found place. */
sealed class LocSearchItem : SquireUniqueListItem() {
    abstract val searchInfo: SearchInfo

    override val uniqueKey: String
        get() = when (val info = searchInfo) {
            is SearchInfo.ApiSearchResult -> info.result.objectId
            is SearchInfo.CacheSearchInfo -> info.search.sourceObjectId
        }

    /** Where the row came from: the backend's search, or the recent searches on the device. */
    sealed class SearchInfo {
        data class ApiSearchResult(val result: SearchResult) : SearchInfo()
        data class CacheSearchInfo(val search: RecentSearch) : SearchInfo()
    }

    data class RecentLocSearchItem(val name: String, val type: Type, override val searchInfo: SearchInfo) : LocSearchItem() {
        enum class Type { SHOP, BARBER, ADDRESS, BRAND }
    }

    data class TextAndIconLocSearchItem(
        val name: SpannableString,
        val address: SpannableString?,
        val imageUrl: String?,
        override val searchInfo: SearchInfo,
    ) : LocSearchItem()

    data class TextLocSearchItem(val name: SpannableString, override val searchInfo: SearchInfo) : LocSearchItem()
}
