package com.privovik.squire.screens.booking_flow_v3.choose_location.main.data

/** The search button of the location list: idle, open, or showing the results of a search. */
sealed class SearchState {
    data object Default : SearchState()
    data object SearchExpanded : SearchState()
    data class SearchResultsDisplayed(val text: String) : SearchState()
}
