/*
 * Gives Screens.Root a creator lambda that makes a new appointment-details fragment from the
 * captured args each time it runs.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.appointment_details.AppointmentDetailsFragment
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs

fun AppointmentDetailsScreen(args: AppointmentDetailsArgs): (AppointmentDetailsArgs) -> AppointmentDetailsFragment {
    return {
        AppointmentDetailsFragment.newInstance(args = args)
    }
}
