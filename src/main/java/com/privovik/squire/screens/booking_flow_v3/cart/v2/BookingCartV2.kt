package com.privovik.squire.screens.booking_flow_v3.cart.v2

import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The cart sheet (second version): one card per appointment with its tip, minimized under the
 * booking screens and expanded on demand. The booking flow keeps it in step through Inputs.
 */
object BookingCartV2 {

    interface ParentListener {
        fun onCartV2Output(output: Output)
    }

    sealed class Input {
        data class BookingInfoUpdated(val info: BookingInfo) : Input()
        data class CurrentScreenUpdated(val currentScreen: CurrentScreen) : Input()
        data class OverlayShowingUpdated(val overlayShowing: OverlayShowing) : Input()
        data class ParentProcessing(val processing: Boolean) : Input()
        data object MinimizeCartIfPossible : Input()
        data class GANewFeatureModalShowing(val showing: Boolean) : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1))

    sealed class Output {
        /** index: the appointment (card) whose tip changed. */
        data class OnTipSelected(val tip: Tip?, val index: Int) : Output()
        data object OnSelectTimeClicked : Output()
        data object OnSelectNextAvailableTimeClicked : Output()
        data object OnGoForwardClicked : Output()
        data object OnApproveOrder : Output()
        data object OnDisapproveOrder : Output()
        data object OnDeleteCart : Output()
        data object OnAddGuestClicked : Output()
        data object OnMinimizedCartClicked : Output()
    }
}
