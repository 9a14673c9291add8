/*
 * Matches an entry to the map row by class alone. The list and position are ignored, and null
 * never matches.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

internal class BookingAboutLocationMapItemViewTypeCheck : (Any?, List<*>, Int) -> Boolean {

    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {

        return item is BookingAboutLocationMapListItem
    }
}
