/*
 * Builds the creator lambda that Screens.Root.appointmentsList hands to SquireFragmentScreen; each
 * run makes a list fragment from the captured args.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.appointment_list.AppointmentListFragment
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs

fun AppointmentsListScreen(args: AppointmentListArgs): (AppointmentListArgs) -> AppointmentListFragment {
    return {
        AppointmentListFragment.newInstance(args = args)
    }
}
