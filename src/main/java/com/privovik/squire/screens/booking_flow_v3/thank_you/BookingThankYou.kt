/*
 * Declares the contracts of the thank-you screen. The parent pushes Input.StartEnterAnimation into
 * Inputs, and the screen answers through ParentListener with an Output. User taps arrive as
 * Msg.UserAction subclasses. Each effect carries only its parameters and forwards them to a
 * function of matching purpose, most of them on Deps; ChangeTopRightAction and TrackAnalyticsEvent
 * call functions that take no Deps. State is Parcelable and holds the order, the payment method
 * and the flags the fragment renders from.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.content.ClipboardManager
import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.alerts.AlertShower
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.external.CalendarEventCreator
import com.privovik.common.external.MapsNavigator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.thank_you.data.BookingThankYouArgs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize

/**
 * The thank-you screen after a booking: the booked order, late tipping, the confirmation code,
 * directions and the calendar. BookingThankYouViewModelUpdate holds the reducer.
 */
object BookingThankYou {

    interface ParentListener {
        fun onThankYouOutput(output: Output)
    }

    sealed class Input {
        data object StartEnterAnimation : Input()
    }

    /**
     * replay = 1 keeps the last input, so a StartEnterAnimation sent before the screen subscribes
     * is still delivered.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1))

    sealed class Output {
        data object Close : Output()
        /**
         * Carries the booked order, so whoever handles the close can use it for the sign-in.
         */
        data class CloseAndSignIn(val order: BookingOrder) : Output()
    }

    /** Built by `BookingThankYou$Deps__Factory`. */
    class Deps(
        val argNavigator: Router,
        val argInputs: Inputs,
        val argParentListener: ParentListener,
        val argBookedEntry: BookingThankYouArgs,
        val argEventCreator: CalendarEventCreator,
        val argMapNavigator: MapsNavigator,
        val argErrorDelegate: ErrorDelegate,
        val argAlertShowerInputs: AlertShower.Inputs,
        val argClipboardManager: ClipboardManager,
        val argCurrentScreenInput: CurrentScreenInput,
        val argConfigProvider: ConfigProvider,
        val argAppointmentsRepository: AppointmentsRepository,
    )

    /**
     * Only the order, the payment method and the two flags are required. By default the top-right
     * action starts as Close, nothing is loading and no enter animation is pending.
     */
    @Parcelize
    data class State(
        val isFlexibleTippingEnabled: Boolean,
        val order: BookingOrder,
        val paymentMethod: PaymentMethod,
        val isNewCustomer: Boolean,
        val topRightAction: TopRightAction = TopRightAction.Close,
        val isLoading: Boolean = false,
        val runEnterAnimation: Event<ParcelableUnit>? = null,
    ) : Parcelable {
        /**
         * The fragment hides the close button and shows a progress indicator only for Loading.
         * Close and Success both show the close button.
         */
        enum class TopRightAction { Close, Loading, Success }
    }

    /** The rows of the screen that react to a tap. */
    enum class Item { Address, GoogleCalendar }

    sealed class Msg {
        data class ChangeTopRightAction(val action: State.TopRightAction) : Msg()
        data object EnterAnimationFinished : Msg()
        data class HandleInput(val input: Input) : Msg()
        data class OnUpdateTipResult(val result: Try<BookingOrder>) : Msg()

        /**
         * The tap messages below extend UserAction but are declared at Msg level, so they are
         * written as Msg.OnBackClicked and so on.
         */
        sealed class UserAction : Msg()
        data object OnBackClicked : UserAction()
        data class OnConfirmationCodeClicked(val code: String) : UserAction()
        data object OnFeesInfoClicked : UserAction()
        /**
         * Takes an Item's name as a String; the fragment passes Item.Address.name or
         * Item.GoogleCalendar.name.
         */
        data class OnItemClicked(val itemName: String) : UserAction()
        /**
         * itemIndex is the appointment index that the tip row reports, and tip may be null.
         */
        data class OnTipSelected(val tip: Tip?, val itemIndex: Int) : UserAction()
        data object OnVerifyPhoneClicked : UserAction()
    }

    /** A failed tip update; the order as it was before the change is shown again. */
    class UpdateTipFailureThrowable(cause: Throwable, val order: BookingOrder.Booked) : Exception(cause)

    object Effects {
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps: Deps -> deps.subscribeToInputs() })

        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.notifyParent(output) })

        data class ChangeTopRightAction(val action: State.TopRightAction, val delayMillis: Long) :
            Effekt<Deps, Msg> by Effekt.single({ _: Deps -> changeTopRightAction(delayMillis, action) })

        data class CopyConfirmationCode(val code: String) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.copyConfirmationCode(code) })

        data class TrackAnalyticsEvent(val name: String) :
            Effekt<Deps, Msg> by Effekt.idle({ _: Deps -> trackAnalyticsEvent(name) })

        data class ShowDirectionsToShop(val shop: Shop) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.showDirectionsToShop(shop) })

        data class AddAppointmentToCalendar(val item: BookingOrder.ApptItem.BookedItem, val shop: Shop) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.addAppointmentToCalendar(item, shop) })

        /**
         * The constructor takes selectedTip before barberId, while deps.updateTips receives
         * barberId before selectedTip. Keep this mapping when changing either signature.
         */
        data class UpdateTips(
            val orderId: String,
            val selectedTip: Tip?,
            val barberId: String,
            val order: BookingOrder.Booked,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps -> deps.updateTips(orderId, barberId, selectedTip, order) })
    }
}
