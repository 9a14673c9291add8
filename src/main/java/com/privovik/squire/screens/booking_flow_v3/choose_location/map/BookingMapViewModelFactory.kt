/*
 * Supplies the BookingMapViewModel for a fragment by building a ViewModelFactory from the
 * EffektFragment's required scope and the fragment, then passing the fragment, the factory and the
 * view model class to z_2.e.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import a1.z_2
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory

private class BookingMapViewModelFactory(
    private val fragment: Fragment,
    private val effektFragment: EffektFragment,
) : () -> BookingMapViewModel {
    override fun invoke(): BookingMapViewModel {
        // The scope is fetched anew on each call, so it must already be available whenever the
        // view model is requested.
        val scope = effektFragment.requireScope()
        val factory = ViewModelFactory(scope, fragment)
        return z_2.e(fragment, factory, BookingMapViewModel::class.java)
    }
}
