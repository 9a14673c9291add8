/*
 * An immutable snapshot of everything the search screen displays: rows, optional error text,
 * section title and visibility, and loading.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search

import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter.LocSearchItem

data class UiModel(
    val suggestions: List<LocSearchItem>,
    val errorMessage: Text?,
    val sectionText: String,
    val showSection: Boolean,
    val loading: Boolean
)
