/*
 * The create hook casts its argument, so null or a value of another type throws before a new
 * lookup fragment is returned.
 */
package com.privovik.squire.android.screens

import androidx.fragment.app.g0_2
import com.privovik.squire.screens.appointment_lookup.AppointmentLookupFragment
import navigation.SearchAreaListener

class AppointmentLookupFragmentScreen<A, R> : SearchAreaListener {

    override fun create(result: Any?): Any? {
        result as g0_2
        return AppointmentLookupFragment.newInstance()
    }
}
