package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.data.features.appointments.BookingOrder
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The thank-you screen after a booking. Written so far: what the booking flow exchanges with it.
 */
object BookingThankYou {

    interface ParentListener {
        fun onThankYouOutput(output: Output)
    }

    sealed class Input {
        data object StartEnterAnimation : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1))

    sealed class Output {
        data object Close : Output()
        data class CloseAndSignIn(val order: BookingOrder) : Output()
    }
}
