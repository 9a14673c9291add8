package com.privovik.squire.screens.appointment_details

import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import toothpick.config.Module

class AppointmentDetailsModule(fragment: AppointmentDetailsFragment) : Module() {

    init {
        bind(AppointmentDetailsArgs::class.java).toInstance(fragment.args)

        // Provider lambdas read fragment.appointmentDetailsVm when resolved, so both parent
        // listeners get the view model the fragment holds at that moment.
        bind(AppointmentCancel.ParentListener::class.java).toProviderInstance { fragment.appointmentDetailsVm }
        bind(AppointmentAddPromo.ParentListener::class.java).toProviderInstance { fragment.appointmentDetailsVm }
    }
}
