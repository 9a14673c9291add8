package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/** The contact fields row: editable while enabled; a locked email cannot be changed. */
data class ContactInformationListItem(
    val info: ContactInformation.State,
    val enabled: Boolean,
    val emailLocked: Boolean = false,
    override var decorations: List<Decoration> = emptyList(),
) : SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = "CONTACT_INFORMATION"
}
