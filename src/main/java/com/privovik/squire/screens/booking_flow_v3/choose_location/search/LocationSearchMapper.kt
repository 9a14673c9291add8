/*
 * Turns the location-search screen state into a UiModel that the list can render. When the query
 * is empty it lists recent searches from the cache; otherwise it lists API results, with a
 * different item kind per result type. It also derives the error text, section title and section
 * visibility. Titles and addresses are styled through the shared SpanHelper, whose colour is set
 * once when the mapper is built. The extension functions titleSpannable and addressSpannable
 * supply the text for each row.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import android.text.SpannableString
import com.privovik.resources.Text
import com.privovik.squire.data.ResourceProvider
import com.privovik.squire.data.features.search.SearchResult
import com.privovik.squire.data.features.search.storage.RecentSearch
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.LocationSearch.State
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.RecentLocSearchItem
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.SearchInfo
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.TextAndIconLocSearchItem
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem.TextLocSearchItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColor
import javax.inject.Inject

/**
 * Implements (State) -> UiModel so the mapper can be passed anywhere a plain mapping function is
 * expected; invoke just forwards to toUiModel.
 */
class LocationSearchMapper @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val spanHelper: SpanHelper,
    private val errorDelegate: ErrorDelegate,
) : (State) -> UiModel {

    /**
     * Resolves the link colour once and writes it into the injected SpanHelper, so every
     * toStyledText call made after construction uses it. SpanHelper holds this colour as mutable
     * state, so anything else sharing that instance sees the same value.
     */
    init {
        val primaryColor: Int by lazy {
            resourceProvider.application.resolveColor(R.color.linkColor)
        }
        spanHelper.color = primaryColor
    }

    fun toUiModel(state: State): UiModel {
        // An empty query means the user has not typed anything yet, so the cached history is shown
        // instead of API results; this flag also picks the section title below.
        val showingCache: Boolean = state.query.isEmpty()

        val resourceProvider: ResourceProvider = resourceProvider
        val suggestions: MutableList<LocSearchItem> = mutableListOf()

        if (showingCache) {
            // Each cached search becomes a plain-text recent row, with its result type mapped
            // one-to-one onto the row type.
            state.recentSearches.forEach { search ->
                val title: String = search.searchText
                val type: RecentLocSearchItem.Type = when (search.type) {
                    SearchResult.Type.SHOP -> RecentLocSearchItem.Type.SHOP
                    SearchResult.Type.BARBER -> RecentLocSearchItem.Type.BARBER
                    SearchResult.Type.ADDRESS -> RecentLocSearchItem.Type.ADDRESS
                    SearchResult.Type.BRAND -> RecentLocSearchItem.Type.BRAND
                }

                suggestions.add(
                    RecentLocSearchItem(
                        name = title,
                        type = type,
                        searchInfo = SearchInfo.CacheSearchInfo(search)
                    )
                )
            }
        } else {
            state.searchResults.forEach { result: SearchResult ->
                when (result.type) {
                    SearchResult.Type.SHOP -> {

                        require(result.type == SearchResult.Type.SHOP)

                        val data = result.shopResult
                        // Uses the API-supplied highlighted text when present, otherwise the shop
                        // name, otherwise an empty string.
                        val title: SpannableString = result.titleSpannable(spanHelper, data?.name)
                        val subtitle: SpannableString = result.addressSpannable(spanHelper)
                        // Only the first photo is shown; if there are no photos or no shop data,
                        // the row gets no image.
                        val imageUrl: String? = data?.photos?.firstOrNull()?.url

                        val searchInfo = SearchInfo.ApiSearchResult(result)
                        suggestions.add(
                            TextAndIconLocSearchItem(
                                name = title,
                                address = subtitle,
                                imageUrl = imageUrl,
                                searchInfo = searchInfo
                            )
                        )
                    }
                    SearchResult.Type.BARBER -> {
                        require(result.type == SearchResult.Type.BARBER)

                        val data = result.barberResult

                        val title: SpannableString = result.titleSpannable(spanHelper, data?.name)
                        // A barber's subtitle is the name of their first listed shop, and it stays
                        // null when the barber has no shops.
                        val subtitle = data?.shops?.firstOrNull()?.name?.let { SpannableString.valueOf(it) }
                        val imageUrl: String? = data?.photos?.firstOrNull()?.url
                        val searchInfo = SearchInfo.ApiSearchResult(result)

                        suggestions.add(
                            TextAndIconLocSearchItem(
                                name = title,
                                address = subtitle,
                                imageUrl = imageUrl,
                                searchInfo = searchInfo
                            )
                        )
                    }
                    SearchResult.Type.ADDRESS -> {
                        require(result.type == SearchResult.Type.ADDRESS)

                        // Address results have no separate title, so the address text itself
                        // becomes the row's only line.
                        val title = result.addressSpannable(spanHelper)

                        val searchInfo = SearchInfo.ApiSearchResult(result)
                        suggestions.add(
                            TextLocSearchItem(
                            name = title,
                            searchInfo = searchInfo
                        ))
                    }
                    SearchResult.Type.BRAND -> {
                        require(result.type == SearchResult.Type.BRAND)

                        val data = result.brandResult

                        val title: SpannableString = result.titleSpannable(spanHelper, data?.name)
                        // The plural is chosen from the brand's location count and the same count
                        // fills the placeholder, for example 3 locations gives quantity 3 and
                        // argument 3. Missing brand data or a missing list falls back to 1, so it
                        // never renders as zero.
                        val subtitle = SpannableString.valueOf(
                            resourceProvider.application.resources
                                .getQuantityString(R.plurals.location_search_results_brand_locations,
                                data?.locations?.size ?: 1, data?.locations?.size ?: 1)
                        )
                        val searchInfo = SearchInfo.ApiSearchResult(result)

                        suggestions.add(TextAndIconLocSearchItem(
                            name = title,
                            address = subtitle,
                            imageUrl = null,
                            searchInfo = searchInfo
                        ))
                    }
                }
            }
        }

        // A state error always takes precedence. Otherwise the "no results" message appears only
        // when nothing matched a non-empty query after loading has finished, for example query
        // "abc", loading false and zero results. Showing recent searches or waiting for results
        // never produces it.
        val error = state.error?.let { errorDelegate.toText(it) }
            ?: if (suggestions.isEmpty() && state.query.isNotEmpty() && !state.loading) {
                Text.ResText(R.string.location_search_empty)
            } else {
                null
            }

        // The "recent" title is used only while showing the cache and at least one recent row
        // exists. An empty history falls back to the results title.
        val sectionText: String = if (showingCache && suggestions.any { it is RecentLocSearchItem }) {
            resourceProvider.application.getString(R.string.location_search_section_recent)
        } else {
            resourceProvider.application.getString(R.string.location_search_section_result)
        }

        // Whenever an error is set, rows are dropped so that only the message shows. The section
        // stays visible if either rows or a message exist, which means a populated list that
        // receives an error still keeps its section with the message.
        return UiModel(
            suggestions = if (error == null) suggestions else emptyList(),
            sectionText = sectionText,
            errorMessage = error,
            showSection = suggestions.isNotEmpty() || error != null,
            loading = state.loading
        )
    }

    override fun invoke(input: State): UiModel =
        toUiModel(input)
}
