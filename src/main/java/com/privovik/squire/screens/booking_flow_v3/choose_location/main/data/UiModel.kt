package com.privovik.squire.screens.booking_flow_v3.choose_location.main.data

import com.privovik.squireui.list.SquireListItem

/** What the location list shows. */
data class UiModel(
    val loading: Boolean,
    val listItems: List<SquireListItem>,
    val searchState: SearchState,
    val showSearch: Boolean,
    val showEmpty: Boolean,
)
