/*
 * A stateless MVU update: the state is a single object, so every message only yields effects,
 * namely a notification to the booking flow, an emit into a child's input flow, or, at start, the
 * root screen and the subscription to the parent's inputs. Messages come from the flow's view
 * model, which turns the children's listener calls into them, and from the parent's Inputs flow.
 * Outputs of the card entry, payment method and your info sheets arrive already wrapped as confirm
 * inputs and are forwarded unchanged, while OTP outputs go to the your info sheet. The Inputs
 * objects must be the same instances the children subscribe to.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm

import android.os.Parcelable
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirmFragment
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import com.privovik.squire.screens.otp.OtpFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * The confirmation of a booking: your info, the payment method, tips, codes, taxes and fees.
 * The confirm sheet is the flow's root; the sheets it opens (card entry, payment methods, your
 * info and its OTP flow) answer the flow, which hands their outputs to the confirm sheet, and the
 * confirm sheet's outputs to the booking flow.
 */
object BookingConfirmFlow {

    /**
     * Everything the flow's effects need; the factory pulls these from the flow fragment's scope.
     */
    class Deps @Inject constructor(
        val args: BookingConfirmArgs,
        val router: Navigator,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val confirmInputs: BookingConfirm.Inputs,
        val editYourInfoInputs: EditYourInfo.Inputs,
    )

    /**
     * No data: the update returns the state it was given, so saving and restoring it keeps nothing
     * but the type.
     */
    @Parcelize
    data object State : Parcelable

    sealed class Msg {
        /**
         * An output of the confirm sheet, which the flow passes on to the booking flow.
         */
        data class ConfirmOutput(val output: BookingConfirm.Output) : Msg()
        /**
         * An output of another sheet, already wrapped as a confirm input, passed straight to the
         * confirm sheet.
         */
        data class ChildOutput(val input: BookingConfirm.Input) : Msg()
        /**
         * An OTP flow output, bound for the your info sheet rather than the confirm sheet.
         */
        data class OtpOutput(val output: OtpFlow.Output) : Msg()
        /**
         * An input from the booking flow, delivered through the Inputs subscription.
         */
        data class HandleInput(val input: Input) : Msg()
    }

    object Effects {
        /**
         * A long-lived subscription: each value the parent emits into inputs.flow becomes a
         * HandleInput message for as long as the flow runs.
         */
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, d: Deps -> d.inputs.flow.map { Msg.HandleInput(it) } })

        /**
         * Calls the booking flow's listener with the mapped output.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.parentListener.onConfirmationFlowOutput(output)
        })

        /**
         * Emits into the confirm sheet's input flow; emit can suspend while its one-slot buffer is
         * full.
         */
        data class SendConfirmInput(val input: BookingConfirm.Input) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.confirmInputs.flow.emit(input)
        })

        /**
         * Hands an OTP result to the your info sheet through its input flow.
         */
        data class SendEditYourInfoInput(val output: OtpFlow.Output) : Effekt<Deps, Msg> by Effekt.idle({ d: Deps ->
            d.editYourInfoInputs.flow.emit(output)
        })
    }

    /**
     * Starts with the confirm screen as the navigator's new root and opens the parent input
     * subscription; the view model's restore path rebuilds only the subscription, so the root is
     * not reset after restore.
     */
    fun init(): Upd<State, Msg, Deps> = create(
        State,
        setOf(
            NavigationEffects.NewRoot(SquireFragmentScreen(Unit) { BookingConfirmFragment() }) { d: Deps -> d.router },
            Effects.SubscribeToInputs,
        )
    )

    /**
     * Every branch keeps the state and adds exactly one effect.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.ConfirmOutput -> withEffect(
            state,
            Effects.NotifyParent(
                when (val output = msg.output) {
                    // The when is an expression with no else, so a new confirm output fails to
                    // compile until it is mapped here; each case maps one to one, carrying its
                    // payload (bookingInfo becomes cartInfo).
                    BookingConfirm.Output.BackToPreviousScreen -> Output.BackToPreviousScreen
                    is BookingConfirm.Output.CartUpdated -> Output.CartUpdated(output.bookingInfo)
                    is BookingConfirm.Output.ConfirmationSucceeded -> Output.ConfirmationSucceeded(output.customerInfo)
                    is BookingConfirm.Output.ConfirmationInProgressWithNewPaymentMethod ->
                        Output.ConfirmationInProgressWithNewPaymentMethod(output.lce, output.customerInfo)
                }
            )
        )
        is Msg.ChildOutput -> withEffect(state, Effects.SendConfirmInput(msg.input))
        is Msg.OtpOutput -> withEffect(state, Effects.SendEditYourInfoInput(msg.output))
        is Msg.HandleInput -> when (msg.input) {
            // The parent's return from booking processing is handed to the confirm sheet as the
            // matching confirm input.
            Input.BackFromBookingProcessing -> withEffect(state, Effects.SendConfirmInput(BookingConfirm.Input.BackFromBookingProcessing))
        }
    }

    /**
     * Receives the flow's outputs through NotifyParent.
     */
    interface ParentListener {
        fun onConfirmationFlowOutput(output: Output)
    }

    /**
     * What the booking flow can tell this flow; it currently has one case.
     */
    sealed class Input {
        data object BackFromBookingProcessing : Input()
    }

    /**
     * Without replay, a value emitted before SubscribeToInputs collects is dropped;
     * extraBufferCapacity 1 lets one emit pass without suspending while the collector is busy.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1))

    /**
     * The confirm sheet's outputs as the booking flow sees them.
     */
    sealed class Output {
        data object BackToPreviousScreen : Output()
        data class CartUpdated(val cartInfo: BookingInfo) : Output()
        data class ConfirmationSucceeded(val customerInfo: CustomerInfo) : Output()

        /** A new card is being saved (lce) before the booking is sent. */
        data class ConfirmationInProgressWithNewPaymentMethod(val lce: Lce<PaymentMethod>, val customerInfo: CustomerInfo) : Output()
    }
}
