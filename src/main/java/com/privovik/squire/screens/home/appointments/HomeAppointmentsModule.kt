/*
 * A Toothpick module that makes the fragment's homeAppointmentsArgs injectable as
 * HomeAppointmentsArgs, reading them once when the module is built.
 */
package com.privovik.squire.screens.home.appointments

import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import toothpick.config.Module

class HomeAppointmentsModule(fragment: HomeAppointmentsFragment) : Module() {
    init {
        bind(HomeAppointmentsArgs::class.java).toInstance(fragment.homeAppointmentsArgs)
    }
}
