/*
 * Acts as the root flow's view model: the base class starts from an empty RootFlow.State plus one
 * set of startup effects, runs every message through RootFlow::update, and uses RootFlow::restore
 * with the SavedStateHandle to rebuild state. Seven child screens report back through their
 * ParentListener interfaces. Each callback only wraps the child's output in its
 * RootFlow.Msg.ChildOutput case and dispatches it, so all reactions to children live in
 * RootFlow.update rather than here.
 */
package com.privovik.squire.screens.root

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create as withEffects
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.appointment_details.AppointmentDetails
import com.privovik.squire.screens.appointment_list.AppointmentList
import com.privovik.squire.screens.appointment_lookup.AppointmentLookup
import com.privovik.squire.screens.auth_flow.flow.AuthFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber
import javax.inject.Inject

class RootFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: RootFlow.Deps
) : EffektViewModel<RootFlow.State, RootFlow.Msg, RootFlow.Deps>(
    withEffects(
        RootFlow.State(),
        setOf(
            RootFlow.Effects.SubscribeToInputs,
            RootFlow.Effects.SubscribeToAuthState,
            RootFlow.Effects.SubscribeToSplashOutputs,
            RootFlow.Effects.SubscribeToMaintenanceHttp503Errors,
            RootFlow.Effects.SubscribeToAuthHttp401Errors,
            NavigationEffects.NewRoot(Screens.Home.homeMainFlow()) { it.router }
        )
    ),
    RootFlow::restore,
    RootFlow::update,
    deps,
    savedStateHandle
),
    HomeMainFlow.ParentListener,
    BookingFlow.ParentListener,
    AppointmentList.ParentListener,
    AppointmentDetails.ParentListener,
    AuthFlow.ParentListener,
    AppointmentLookup.ParentListener,
    DisconnectFromBarber.ParentListener {
    // Unlike the other callbacks, this listener accepts only the BarberWasDisconnected output.
    override fun onOutput(output: DisconnectFromBarber.Output.BarberWasDisconnected) {
        dispatch(RootFlow.Msg.ChildOutput.DisconnectFromBarberOutput(output))
    }

    override fun onOutput(output: AppointmentList.Output) {
        dispatch(RootFlow.Msg.ChildOutput.AppointmentListOutput(output))
    }

    override fun onOutput(output: AppointmentLookup.Output) {
        dispatch(RootFlow.Msg.ChildOutput.AppointmentLookupOutput(output))
    }

    override fun onOutput(output: AppointmentDetails.Output) {
        dispatch(RootFlow.Msg.ChildOutput.AppointmentDetailsOutput(output))
    }

    override fun onOutput(output: BookingFlow.Output) {
        dispatch(RootFlow.Msg.ChildOutput.BookingFlowOutput(output))
    }

    // The auth flow's listener method is named handleOutput, but it dispatches the same way.
    override fun handleOutput(output: AuthFlow.Output) {
        dispatch(RootFlow.Msg.ChildOutput.AuthFlowOutput(output))
    }

    override fun onOutput(output: HomeMainFlow.Output) {
        dispatch(RootFlow.Msg.ChildOutput.HomeMainFlowOutput(output))
    }
}
