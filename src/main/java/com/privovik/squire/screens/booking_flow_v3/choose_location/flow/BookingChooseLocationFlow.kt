/*
 * Defines the contract of the location step: messages from its view, the location list and the
 * permission screen; three Outputs to the booking flow; and the dependencies of its effects. State
 * is an empty parcelable, so the step carries no data of its own across recreation. The two
 * effects are its only ways out. NotifyParent hands an Output to the ParentListener.
 * SendChildInput pushes an Input down to the location list through the shared Inputs flow.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.flow

import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.features.permissions.Permissions
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * The location step of the booking flow: it hosts the location list (and the location permission
 * screen) and hands the chosen shop to the booking flow.
 */
object BookingChooseLocationFlow {

    @Parcelize
    class State : Parcelable

    sealed class Msg {
        data object OnViewCreated : Msg()
        data class ChooseLocationOutput(val output: BookingChooseLocation.Output) : Msg()
        data class PermissionsOutput(val output: Permissions.Output) : Msg()
    }

    sealed class Output {
        data class LocationSelected(val shop: Shop) : Output()
        data class LocationsFilteredChanged(val filter: LocationFilter, val locations: List<Shop>) : Output()
        data object BackToPreviousScreen : Output()
    }

    interface ParentListener {
        fun onLocationFlowOutput(output: Output)
    }

    class Deps @Inject constructor(
        val router: Router,
        val parentListener: ParentListener,
        val toolbarInputs: BookingFlow.ToolbarInputs,
        val currentScreenInput: CurrentScreenInput,
        val childInputs: BookingChooseLocation.Inputs,
    )

    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onLocationFlowOutput(output)
        })

        /**
         * childInputs.flow is a MutableSharedFlow with no replay, so an input emitted while
         * nothing collects it is not kept for later.
         */
        data class SendChildInput(val input: BookingChooseLocation.Input) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.childInputs.flow.emit(input)
        })
    }
}
