/*
 * Connects the location info bottom sheet to the search container positioning. Registered on a
 * FragmentManager, it watches for views being created. When the created fragment is a
 * BookingMapLocationInfoFragment, it gives that sheet an offset listener. That listener shares the
 * same two references and the same fragment as the insets listener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfoFragment
import kotlin.jvm.internal.Ref

class AboutSheetLifecycleCallbacks(
    private val bottomInsetRef: Ref.ObjectRef<Int?>,
    private val fragment: BookingMapFragment,
    private val peekHeightRef: Ref.ObjectRef<Int?>,
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        fragmentOnHostFragmentManager: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, fragmentOnHostFragmentManager, v, savedInstanceState)
        // Other fragments on the same manager are ignored. A new listener is attached every time
        // this fragment's view is created.
        if (fragmentOnHostFragmentManager is BookingMapLocationInfoFragment) {
            fragmentOnHostFragmentManager.addBottomSheetOffsetListener(AboutSheetOffsetListener(bottomInsetRef, fragment, peekHeightRef))
        }
    }
}
