package com.privovik.squire.screens.appointment_details

import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import toothpick.config.Module

class AppointmentDetailsModule(fragment: AppointmentDetailsFragment) : Module() {

    init {
        bind(AppointmentDetailsArgs::class.java).toInstance(fragment.appointmentDetailsArgs)

        // Provider lambdas read fragment.viewModel when resolved, so both parent
        // listeners get the view model the fragment holds at that moment.
        bind(AppointmentCancel.ParentListener::class.java).toProviderInstance { fragment.viewModel }
        bind(AppointmentAddPromo.ParentListener::class.java).toProviderInstance { fragment.viewModel }
    }
}
