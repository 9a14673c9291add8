/*
 * Bundles what the locations view shows: progress flags, a state message, list items, which
 * buttons and the filters layout are visible, and the search state.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem

data class UiModel(
    val processing: Boolean,
    val nearByLocationProcessing: Boolean,
    val logoPositionHandled: Boolean,
    val stateMessage: Text,
    val items: List<SquireListItem>,
    val showNearbyButton: Boolean,
    val nearbyApplied: Boolean,
    val showMoreShops: Boolean,
    val showLocationsSearchButton: Boolean,
    val locationsSearchState: LocationsSearchState,
    val showFiltersLayout: Boolean
)
