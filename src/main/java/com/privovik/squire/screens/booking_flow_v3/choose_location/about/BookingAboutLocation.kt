/*
 * Declares the contract of the about-location page: its parcelable State, the messages it takes,
 * the Output it sends up, and the dependencies its effect uses. State.ShopInfo is filled by
 * baseLocation from a Shop. NotifyParent, the only effect, passes an Output to the ParentListener
 * after an optional pause, and that is how a chosen shop leaves the page.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.data.BookingAboutLocationArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize

/** A shop's page before it is chosen: its name, address, map and photos, and a button to book there. */
object BookingAboutLocation {

    @Parcelize
    data class State(
        val isExpanded: Boolean,
        val shopInfo: ShopInfo?,
        val onHiddenEvent: Event<ParcelableUnit>? = null,
    ) : Parcelable {
        @Parcelize
        data class ShopInfo(
            val shop: Shop,
            val name: String,
            val addressTitle: String?,
            val location: LatLon?,
            val photos: List<Photo>,
        ) : Parcelable {
            /**
             * These getters read the stored fields, so id is always shop.id and cannot drift from
             * the shop.
             */
            val id: String get() = shop.id
            val shopName: String get() = name
            val locationDisplayName: String? get() = addressTitle
            val coordinates: LatLon? get() = location
        }
    }

    sealed class Msg {
        data object OnChooseConfirmed : Msg()
        data class BookingMapOutput(val output: BookingMap.Output) : Msg()
    }

    sealed class Output {
        data class OnLocationSelected(val shop: Shop) : Output()
    }

    interface ParentListener {
        fun onBookingAboutLocationOutput(output: Output)
    }

    class Deps @Inject constructor(
        val args: BookingAboutLocationArgs,
        val parentListener: ParentListener,
        val router: Router,
    )

    object Effects {
        /**
         * delayMillis defaults to 0, and delay with zero returns at once, so the parent is told
         * straight away.
         */
        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            delay(delayMillis)
            deps.parentListener.onBookingAboutLocationOutput(output)
        })
    }

    /**
     * Example: withoutAddress true gives an addressTitle of null, so locationDisplayName is null
     * too; otherwise the address is formatted here, once.
     */
    fun baseLocation(shop: Shop, withoutAddress: Boolean): State.ShopInfo = State.ShopInfo(
        shop = shop,
        name = shop.name,
        addressTitle = if (withoutAddress) null else shop.address.formatted(),
        location = shop.location,
        photos = shop.photos,
    )
}
