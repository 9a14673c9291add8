/*
 * Claims a list item for this delegate only when it is a BarberVideoTextListItem.
 */
package com.privovik.squire.screens.home.personalapp.barber

internal class VideoTextIsType : (Any?, List<Any>, Int) -> Boolean {

    override fun invoke(item: Any?, data: List<Any>, which: Int): Boolean {
        return item is BarberVideoTextListItem
    }
}
