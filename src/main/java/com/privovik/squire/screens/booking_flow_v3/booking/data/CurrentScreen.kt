package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

/** The booking flow's screen that is showing now, as the screens report it. */
sealed class CurrentScreen : Parcelable {
    @Parcelize data object ChooseLocation : CurrentScreen()
    @Parcelize data object ChooseBarber : CurrentScreen()
    @Parcelize data class ChooseService(val infoShown: Boolean) : CurrentScreen()
    @Parcelize data object ChooseTime : CurrentScreen()
    @Parcelize data object Confirm : CurrentScreen()
    @Parcelize data object ThankYou : CurrentScreen()
}

/** The screens report themselves here; the flow (and the cart) listen. The last one is kept. */
class CurrentScreenInput(val flow: MutableSharedFlow<CurrentScreen> = MutableSharedFlow(replay = 1)) :
    Flow<CurrentScreen> by flow

/** Whether an overlay (a bottom sheet, a dialog) covers the booking flow. */
sealed class OverlayShowing : Parcelable {
    @Parcelize data object HasOverlay : OverlayShowing()
    @Parcelize data object NoOverlay : OverlayShowing()
}

class OverlayShowingInput(val flow: MutableSharedFlow<OverlayShowing> = MutableSharedFlow(replay = 1)) :
    Flow<OverlayShowing> by flow
