/*
 * Row model for the combined nearby and search header of the location list, keyed by id. Separate
 * shimmer flags let the search part and the nearby part each show loading on its own, while
 * nearbyLocationProcessing and nearbyChecked carry the state of the nearby option.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.SearchState
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingChooseLocationNearbyAndSearchListItem(
    val id: String,
    val searchState: SearchState,
    val shouldShowSearch: Boolean,
    val searchShimmering: Boolean,
    val nearbyShimmering: Boolean,
    val nearbyLocationProcessing: Boolean,
    val nearbyChecked: Boolean,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String
        get() = id

}
