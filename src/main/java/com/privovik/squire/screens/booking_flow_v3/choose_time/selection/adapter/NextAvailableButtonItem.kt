/*
 * Holds a date with the icon and text for a button; its uniqueKey is the data class's toString,
 * computed once.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

import java.time.LocalDate

data class NextAvailableButtonItem(
    val date: LocalDate,
    val icon: Image,
    val text: Text
) : SquireUniqueListItem() {
    override val uniqueKey: String by lazy { toString() }
}
