/*
 * Slides the fragment's root view down by its own measured height over 500 ms with the expand
 * interpolator; translationY is absolute, so calling it again does not move the view further.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

private class HideSheetAction(private val fragment: BookingMapFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.root.animate()
            .translationY(fragment.binding.root.measuredHeight.toFloat())
            .setDuration(500)
            .setInterpolator(fragment.expandInterpolator)
            .start()
    }

}
