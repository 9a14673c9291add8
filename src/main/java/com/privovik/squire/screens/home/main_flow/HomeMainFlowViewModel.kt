/*
 * Runs the home flow's state machine inside a view model and acts as the listener for the child
 * screens and the permissions flow. EffektViewModel receives the first state with its
 * subscriptions, a function that rebuilds them from a restored state, HomeMainFlow.update, the
 * dependencies and the saved-state handle. The first state takes isPersonalApp from the current
 * value of deps.isPersonalApp. Each listener method only wraps what it receives in a HomeMainFlow
 * message and dispatches it, so the reaction to a child's output is decided in update.
 */
package com.privovik.squire.screens.home.main_flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.locations.HomeLocations
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber

/**
 * Subscribes to the inputs, the auth state and the customer on start and on restore; the auth
 * state's first value picks the first screen. It is the parent of every home child screen.
 */
class HomeMainFlowViewModel(
    savedStateHandle: SavedStateHandle,
    deps: HomeMainFlow.Deps,
) : EffektViewModel<HomeMainFlow.State, HomeMainFlow.Msg, HomeMainFlow.Deps>(
    create(HomeMainFlow.State(isPersonalApp = deps.isPersonalApp.value), subscriptions),
    { state -> create(state.copy(authState = null), subscriptions) },
    HomeMainFlow::update,
    deps,
    savedStateHandle,
), HomeLocations.ParentListener,
    HomeAppointments.ParentListener,
    HomeBarber.ParentListener,
    HomeWelcomeBarber.ParentListener,
    SearchForProfessional.ParentListener,
    Permissions.PermissionsListener {

    // Child outputs are wrapped in the matching ChildOutput message, which keeps the child
    // screen's type visible to update.
    override fun onOutput(output: HomeLocations.Output) {
        dispatch(HomeMainFlow.Msg.ChildOutput.HomeLocationsOutput(output))
    }

    // The appointments callback is named onOutput3 and is dispatched the same way as the others.
    override fun onOutput3(output: HomeAppointments.Output) {
        dispatch(HomeMainFlow.Msg.ChildOutput.HomeAppointmentsOutput(output))
    }

    override fun onOutput(output: HomeBarber.Output) {
        dispatch(HomeMainFlow.Msg.ChildOutput.HomeBarberOutput(output))
    }

    override fun onOutput(output: HomeWelcomeBarber.Output) {
        dispatch(HomeMainFlow.Msg.ChildOutput.HomeWelcomeBarberOutput(output))
    }

    override fun onOutput(output: SearchForProfessional.Output) {
        dispatch(HomeMainFlow.Msg.ChildOutput.SearchForProfessionalOutput(output))
    }

    // The Finish outcome is not passed on; update only learns that the location permission flow
    // has ended.
    override fun onFinish(outcome: Permissions.Output.Finish) {
        dispatch(HomeMainFlow.Msg.LocationPermissionsFinished)
    }

    // On restore the saved state is reused with authState cleared to null, and this same set is
    // started again.
    private companion object {
        /**
         * Shared by the first start and by restore, so both run the same four effects: inputs,
         * auth state, customer updates and app icon changes.
         */
        val subscriptions = setOf<Effekt<HomeMainFlow.Deps, HomeMainFlow.Msg>>(
            HomeMainFlow.Effects.SubscribeToInputs,
            HomeMainFlow.Effects.SubscribeToAuthState,
            HomeMainFlow.Effects.SubscribeToCustomerUpdates,
            HomeMainFlow.Effects.ControlAppIconChanges,
        )
    }
}
