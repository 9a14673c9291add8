/*
 * Claims a list item for this delegate only when it is a BarberShowcaseListItem.
 */
package com.privovik.squire.screens.home.personalapp.barber

internal class ShowcaseIsType : (Any?, List<Any>, Int) -> Boolean {

    override fun invoke(item: Any?, data: List<Any>, which: Int): Boolean {
        return item is BarberShowcaseListItem
    }
}
