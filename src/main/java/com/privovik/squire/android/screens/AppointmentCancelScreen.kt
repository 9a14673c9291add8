/*
 * Returns a creator for the cancel screen whose lambda builds a fresh cancel fragment from the
 * args captured at call time.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancelFragment
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs

fun AppointmentCancelScreen(args: AppointmentCancelArgs): (AppointmentCancelArgs) -> AppointmentCancelFragment {
    return {
        AppointmentCancelFragment.newInstance(args = args)
    }
}
