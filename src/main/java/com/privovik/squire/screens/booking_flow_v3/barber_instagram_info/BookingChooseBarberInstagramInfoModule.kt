/*
 * Connects the Instagram photo screen to its Toothpick scope and defines its grid rows. The module
 * binds the args object the fragment already holds, so the Deps factory can resolve it. Each photo
 * cell uses its image URL as the unique key the list uses to tell items apart.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info

import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squireui.list.SquireUniqueListItem
import toothpick.config.Module

/** Exposes the fragment's args to its scope. */
internal class BookingChooseBarberInstagramInfoModule(fragment: BookingChooseBarberInstagramInfoFragment) : Module() {
    init {
        bind(BookingChooseBarberInstagramInfoArgs::class.java).toInstance(fragment.instagramInfoArgs)
    }
}

/** One photo of the grid. */
internal data class BookingChooseBarberInstagramInfoCellListItem(val data: InstagramPhoto) : SquireUniqueListItem() {
    override val uniqueKey: String get() = data.image.url
}
