package com.privovik.squire.screens.booking_flow_v3.choose_service.data

import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceListItem
import com.privovik.squireui.widgets.SimpleTextItem

/** What the services screen shows: the category filter, the picked main service and the grid. */
data class UiModel(
    val categories: List<SimpleTextItem>,
    val showCategories: Boolean,
    val selectedCategory: SimpleTextItem,
    val mainServiceItem: BookingChooseServiceAvailableServiceItem?,
    val services: List<BookingChooseServiceListItem>,
)
