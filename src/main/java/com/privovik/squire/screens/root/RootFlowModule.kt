/*
 * Registers injection bindings for the root flow scope. Seven child-screen ParentListener types
 * each resolve through a RootFlowFragmentProvider that wraps the root fragment, and each gets its
 * own number. AppointmentList and AppointmentDetails also get default Inputs objects.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.screens.appointment_details.AppointmentDetails
import com.privovik.squire.screens.appointment_list.AppointmentList
import com.privovik.squire.screens.appointment_lookup.AppointmentLookup
import com.privovik.squire.screens.auth_flow.flow.AuthFlow
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber
import toothpick.config.Module

class RootFlowModule(
  rootFlowFragment: RootFlowFragment
) : Module() {
  init {
    // The numbers run from 0 for BookingFlow to 6 for DisconnectFromBarber, one per listener type.
    bind(BookingFlow.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 0))

    bind(AppointmentList.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 1))

    bind(AppointmentDetails.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 2))

    bind(HomeMainFlow.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 3))

    bind(AuthFlow.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 4))

    bind(AppointmentLookup.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 5))
    bind(DisconnectFromBarber.ParentListener::class.java).toProviderInstance(RootFlowFragmentProvider(rootFlowFragment, 6))

    // toInstance binds a single object created when the module is built, so every injection in
    // this scope receives that same Inputs.
    bind(AppointmentList.Inputs::class.java).toInstance(AppointmentList.Inputs())

    bind(AppointmentDetails.Inputs::class.java).toInstance(AppointmentDetails.Inputs())
  }
}
