/*
 * Wraps the promo-code args in a creator lambda that builds a new promo fragment from those
 * captured args each time it is invoked.
 */
package com.privovik.squire.android.screens

import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromoFragment
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs

fun AppointmentAddPromoCodeScreen(args: AppointmentAddPromoArgs): (AppointmentAddPromoArgs) -> AppointmentAddPromoFragment {
    return {
        AppointmentAddPromoFragment.newInstance(args = args)
    }
}
