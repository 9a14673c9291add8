package com.privovik.squire.screens.booking_flow_v3.booking.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The booking flow's screen that is showing now, as the screens report it. */
sealed class CurrentScreen {
    data object ChooseLocation : CurrentScreen()
    data object ChooseBarber : CurrentScreen()
    data class ChooseService(val infoShown: Boolean) : CurrentScreen()
    data object ChooseTime : CurrentScreen()
    data object Confirm : CurrentScreen()
    data object ThankYou : CurrentScreen()
}

/** The screens report themselves here; the flow (and the cart) listen. The last one is kept. */
class CurrentScreenInput(val flow: MutableSharedFlow<CurrentScreen> = MutableSharedFlow(replay = 1)) :
    Flow<CurrentScreen> by flow

/** Whether an overlay (a bottom sheet, a dialog) covers the booking flow. */
sealed class OverlayShowing {
    data object HasOverlay : OverlayShowing()
    data object NoOverlay : OverlayShowing()
}

class OverlayShowingInput(val flow: MutableSharedFlow<OverlayShowing> = MutableSharedFlow(replay = 1)) :
    Flow<OverlayShowing> by flow
