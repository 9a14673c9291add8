/*
 * Stops the photo cell's shimmer. The holder's u value is cast to the photo cell binding, so any
 * other value throws ClassCastException.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import com.privovik.squire.databinding.ItemBookingAboutLocationPhotoCellBinding
import sm.b_2

internal class PhotoShimmerHide(private val holder: b_2) : () -> Unit {

    override fun invoke() {

        (holder.u as ItemBookingAboutLocationPhotoCellBinding).imageShimmerLayout.hideShimmer()
    }
}
