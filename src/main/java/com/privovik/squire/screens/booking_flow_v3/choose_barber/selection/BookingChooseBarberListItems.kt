package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem

/** Placeholder of the "any barber" tile while the barbers load. */
internal data class BookingChooseBarberAnyLoadingListItem(override val uniqueKey: String = "any_loading") : SquireUniqueListItem()

/** Placeholder of a barber tile while the barbers load. */
internal data class BookingChooseBarberCellLoadingListItem(override val uniqueKey: String = "cell_loading") : SquireUniqueListItem()

/** The "any barber" tile. */
internal data class BookingChooseBarberAnyListItem(val selected: Boolean) : SquireUniqueListItem() {
    override val uniqueKey: String get() = "any"
}

/** A barber tile: name, initials, photo, next free time; locked shows the lock icon. */
internal data class BookingChooseBarberCellListItem(
    val id: String,
    val barberName: Text,
    val description: String?,
    val imageUrl: String?,
    val availability: Text,
    val hasInstagramUrl: Boolean,
    val locked: Image?,
    val selected: Boolean,
    val enabled: Boolean = true,
) : SquireUniqueListItem() {
    override val uniqueKey: String get() = id
}
