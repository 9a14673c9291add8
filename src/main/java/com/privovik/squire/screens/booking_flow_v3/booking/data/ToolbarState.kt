package com.privovik.squire.screens.booking_flow_v3.booking.data

import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow

/**
 * Derived state from toolbar state and booking in progress state. Certain states with booking in progress affects the
 * toolbar interactive-ness and title formatting.
 */
class ToolbarState(val toolbar: BookingFlow.Toolbar, val bookingInfo: BookingInfo) {
    val title: Text? = toolbar.title

    // If booking in process, then color mode of title is updated to Gray
    val titleColorMode: BookingFlow.Toolbar.TitleColorMode =
        if (bookingInfo.bookingInProgress) BookingFlow.Toolbar.TitleColorMode.Gray else toolbar.titleColorMode

    /**
     * Back stays as the toolbar sets it even while booking is in progress; only interactive is
     * cleared.
     */
    val backEnabled: Boolean = toolbar.backEnabled
    // While booking going on toolbar is not interactive
    val interactive: Boolean = !bookingInfo.bookingInProgress

    /**
     * Equality and hash use only the two inputs, since every other property is derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolbarState) return false

        if (toolbar != other.toolbar) return false
        if (bookingInfo != other.bookingInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = toolbar.hashCode()
        result = 31 * result + bookingInfo.hashCode()
        return result
    }

    override fun toString(): String = "ToolbarState(toolbar=$toolbar, bookingInfo=$bookingInfo)"
}
