/*
 * Gets each position's span from photoSpan, using the state the fragment last rendered and the
 * list adapter's current item count. That state is null before the first render.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding

/**
 * Span sizes of the location list, computed from the last rendered state.
 */
internal class PhotoSpanSizeLookup(
    private val fragment: BookingAboutLocationFragment,
    private val binding: FragmentBookingAboutLocationBinding,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val state = fragment.lastState

        return photoSpan(true, state?.shopInfo, binding.list.adapter!!.itemCount, position)
    }
}
