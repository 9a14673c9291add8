/*
 * Runs the choose-location step of the booking flow as an MVU view model. On creation it makes the
 * location fragment the new root of its router, and on restore it rebuilds the model with no
 * effects, so that navigation is not repeated. Outputs from the child screen and results from the
 * permissions screen come in through the two listener methods and are dispatched as messages. The
 * update function then turns each message into effects: filter changes, selections and back
 * requests go to the parent through NotifyParent. A permission request opens the location
 * permissions screen. When that screen finishes, the child is told to check permissions again.
 * Every branch passes the state through unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import com.privovik.mvu.v2.create as modelWith
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlowEffects
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow.State
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocationFragment
import com.privovik.squire.screens.permissions.FlagshipPermission
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import com.github.terrakok.cicerone.androidx.FragmentScreen as HandlerTask

/**
 * Implementing both listener interfaces lets the child screen and the permissions screen report
 * straight back to this view model. The lambdas given to effects, such as flowDeps.router, pick
 * which dependency each effect runs against.
 */
class BookingChooseLocationFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = withEffect(
        State(),
        NavigationEffects.NewRoot(HandlerTask { BookingChooseLocationFragment() }) { flowDeps: Deps -> flowDeps.router }
    ),
    restore = { state -> modelWith(state, emptySet()) },
    update = { msg, state ->
        when (msg) {
            is Msg.OnViewCreated -> modelWith(
                state,
                setOf(
                    BookingFlowEffects.SendToolbarInput(
                        BookingFlow.ToolbarInput.UpdateTitle(
                            title = Text.ResText(R.string.choose_location)
                        )
                    ) { flowDeps: Deps -> flowDeps.toolbarInputs },
                    BookingFlowEffects.UpdateCurrentScreen(CurrentScreen.ChooseLocation) { flowDeps: Deps ->
                        flowDeps.currentScreenInput
                    }
                )
            )

            is Msg.ChooseLocationOutput -> when (val output = msg.output) {
                is BookingChooseLocation.Output.LocationsFilteredChanged -> withEffect(
                    state,
                    BookingChooseLocationFlow.Effects.NotifyParent(
                        BookingChooseLocationFlow.Output.LocationsFilteredChanged(
                            filter = output.filter,
                            locations = output.shops
                        )
                    )
                )

                is BookingChooseLocation.Output.LocationSelected -> withEffect(
                    state,
                    BookingChooseLocationFlow.Effects.NotifyParent(
                        BookingChooseLocationFlow.Output.LocationSelected(
                            shop = output.shop
                        )
                    )
                )

                is BookingChooseLocation.Output.ShowLocationPermissions -> withEffect(
                    state,
                    NavigationEffects.NavigateTo(
                        Screens.AskPermissions.permissions(FlagshipPermission.LOCATION),
                        false
                    ) { flowDeps: Deps -> flowDeps.router }
                )

                is BookingChooseLocation.Output.BackToPreviousScreen -> withEffect(
                    state,
                    BookingChooseLocationFlow.Effects.NotifyParent(
                        output = BookingChooseLocationFlow.Output.BackToPreviousScreen
                    )
                )
            }

            is Msg.PermissionsOutput -> when (msg.output) {
                is Permissions.Output.Finish -> withEffect(
                    state,
                    BookingChooseLocationFlow.Effects.SendChildInput(
                        BookingChooseLocation.Input.CheckPermissions
                    )
                )
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
), BookingChooseLocation.ParentListener, Permissions.PermissionsListener {

    // The child does not act on its own outputs. Each one is wrapped in ChooseLocationOutput and
    // handled in update, which maps the four output kinds to parent notifications or to
    // navigation.
    override fun onOutput(output: BookingChooseLocation.Output) {
        dispatch(Msg.ChooseLocationOutput(output))
    }

    // A finished permissions screen becomes PermissionsOutput, and update answers it by sending
    // CheckPermissions to the child. This lets the child refresh after the user has granted or
    // denied location access.
    override fun onFinish(output: Permissions.Output.Finish) {
        dispatch(Msg.PermissionsOutput(output))
    }

    // The base starts the runtime first. OnViewCreated is then dispatched, and its update sets the
    // toolbar title to choose_location and reports CurrentScreen.ChooseLocation to the booking
    // flow listener.
    override fun startRuntime() {
        super.startRuntime()
        dispatch(Msg.OnViewCreated)
    }

}
