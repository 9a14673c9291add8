/*
 * Holds the show-all button's label, appointment and enabled state as a list item.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

data class ShowAllButtonItem(
    val text: Text,
    val appointmentId: String,
    val isEnabled: Boolean
) : SquireUniqueListItem() {
    /**
     * Keyed by appointment id.
     */
    override val uniqueKey: String = appointmentId
}
