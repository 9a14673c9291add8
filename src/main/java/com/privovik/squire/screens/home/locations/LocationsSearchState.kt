/*
 * Either a search filter carrying its query, or the default state.
 */
package com.privovik.squire.screens.home.locations

sealed class LocationsSearchState {
    data class SearchFilterEnabled(val query: String) : LocationsSearchState()

    object Default : LocationsSearchState()
}
