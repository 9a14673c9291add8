/*
 * Recomputes the button translation after every layout pass of the view it is attached to, passing
 * shared mutable holders so the percent and static height set elsewhere are read at layout time.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.view.View
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import kotlin.jvm.internal.Ref

class AppearanceLayoutListener(
    val latestPercent: Ref.FloatRef,
    val binding: FragmentBookingAboutLocationBinding,
    val staticHeight: Ref.IntRef,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        updateButtonTranslation(latestPercent, binding, staticHeight)
    }

}
