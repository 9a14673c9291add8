package com.privovik.squire.screens.booking_flow_v3.cart

import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The cart sheet under the booking screens (first version): what is chosen so far, its price and
 * tip, and the step forward. The booking flow keeps it in step through Inputs.
 */
object BookingCart {

    interface ParentListener {
        fun onCartOutput(output: Output)
    }

    sealed class Input {
        data class BookingInfoUpdated(val bookingInfo: BookingInfo) : Input()
        data class CurrentScreenUpdated(val currentScreen: CurrentScreen) : Input()
        data class OverlayShowingUpdated(val value: OverlayShowing) : Input()
        data class ParentProcessing(val value: Boolean) : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1))

    sealed class Output {
        data class OnTipSelected(val tip: Tip?) : Output()
        data object OnSelectTimeClicked : Output()
        data object OnSelectNextAvailableTimeClicked : Output()
        data object OnGoForwardClicked : Output()
        data object OnApproveOrder : Output()
        data object OnDisapproveOrder : Output()
        data object OnDeleteCart : Output()
    }
}
