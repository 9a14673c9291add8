/*
 * Sets the toolbar's isBooking flag to false and keeps its other fields.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

private object ClearToolbarFlagOnFailure : (BookingFlow.Toolbar) -> BookingFlow.Toolbar {
    override fun invoke(toolbar: BookingFlow.Toolbar) = toolbar.copy(
        isBooking = false,
    )
}
