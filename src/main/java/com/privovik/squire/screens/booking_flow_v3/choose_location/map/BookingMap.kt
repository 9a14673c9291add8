package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.os.Parcelable
import com.privovik.squire.data.features.common.LatLon
import com.privovik.squire.data.features.shops.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The shops on a map (all shops, or just one): shown small inside a list and expanded to full
 * screen in the booking flow's container. Only the names the other screens exchange with it are
 * here so far; its State/Msg/Effects/Deps (BookingMapViewModel) are not written yet.
 */
object BookingMap {

    sealed class Input {
        /** The permission screen closed: a pending nearby request is tried again. */
        data object CheckPermissions : Input()

        /** The booking flow made room for the map whose id asked for it. */
        data class ExpandMapInNewParent(val parentId: String, val container: Parcelable) : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 8)) : Flow<Input> by flow

    /** To the screen that holds the map. */
    sealed class Output {
        data object LocationFilterReset : Output()
        data class ZoomIn(val place: LatLon) : Output()
        data class OnLocationSelected(val location: Shop) : Output()
    }

    /** To the booking flow, whatever screen holds the map. */
    sealed class GlobalOutput {
        data class ChangeFragmentContainerToExpandMap(val id: String) : GlobalOutput()
        data object ShowLocationPermissions : GlobalOutput()
    }

    interface ParentListener {
        fun onBookingMapOutput(output: Output)
    }

    interface GlobalParentListener {
        fun onBookingMapGlobalOutput(output: GlobalOutput)
    }
}
