/*
 * Defines the update loop of the barber's Instagram photo screen. initial sorts the barber's
 * photos by their order field and starts collapsed, and update turns the single message into an
 * expanded state. State derives what the grid shows, and no effects are produced. items and
 * showSeeMore are recomputed on each read, so the only stored values are the sorted list and the
 * flag.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info

import android.os.Parcelable
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.squire.data.features.common.InstagramPhoto
import com.privovik.squire.screens.booking_flow_v3.barber_instagram_info.data.BookingChooseBarberInstagramInfoArgs
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/** A barber's Instagram photos: the first rows at once, all of them after "see more". */
object BookingChooseBarberInstagramInfo {

    /** Photos shown before "see more": three full rows of the grid. */
    const val FIRST_PHOTOS = 9

    class Deps @Inject constructor(val args: BookingChooseBarberInstagramInfoArgs)

    @Parcelize
    data class State(val photos: List<InstagramPhoto>, val showAll: Boolean) : Parcelable {
        val items: List<InstagramPhoto>
            get() = if (showAll) photos else photos.take(FIRST_PHOTOS)

        val showSeeMore: Boolean
            get() = !showAll && photos.size > FIRST_PHOTOS
    }

    sealed class Msg {
        data object SeeMoreClicked : Msg()
    }

    fun initial(args: BookingChooseBarberInstagramInfoArgs): Upd<State, Msg, Deps> =
        create(State(args.barber.instagramPhotos.sortedBy { it.order }, showAll = false))

    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        Msg.SeeMoreClicked -> create(state.copy(showAll = true))
    }
}
