/*
 * Clears the toolbar's isBooking flag and copies all other toolbar fields unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object WithoutToolbarFlag : (BookingFlow.Toolbar) -> BookingFlow.Toolbar {
    override fun invoke(toolbar: BookingFlow.Toolbar) = toolbar.copy(
        isBooking = false,
    )
}
