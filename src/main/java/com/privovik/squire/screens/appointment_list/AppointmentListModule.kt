/*
 * Binds the fragment's AppointmentListArgs as a fixed instance, read once when this module is
 * built.
 */
package com.privovik.squire.screens.appointment_list

import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import toothpick.config.Module

class AppointmentListModule(fragment: AppointmentListFragment) : Module() {

    init {
        bind(AppointmentListArgs::class.java).toInstance(fragment.appointmentListArgs)
    }
}
