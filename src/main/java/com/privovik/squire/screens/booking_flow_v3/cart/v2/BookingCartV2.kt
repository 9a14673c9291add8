/*
 * Declares the cart sheet's MVU contract: its dependencies, what the booking flow sends it, what
 * it reports back, its saved state, and its messages and effects. Data enters through three flows:
 * the cart's own Inputs and the shared CurrentScreenInput and OverlayShowingInput. The Subscribe
 * effects wrap all three into Msg.InputReceived. Results leave through NotifyParent, which calls
 * ParentListener.onCartV2Output. cartVisibility, primaryAction and secondaryAction are not stored;
 * they are recomputed from State on every read, so they follow the latest BookingInfo.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.os.Parcelable
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The cart sheet (second version): one card per appointment with its tip, minimized under the
 * booking screens and expanded on demand. The booking flow keeps it in step through Inputs.
 */
object BookingCartV2 {

    /** The most appointments (the customer and guests) one order can hold. */
    const val MAX_APPTS = 4

    /**
     * Built by the Deps__Factory from the enclosing scope; the parameter order here is the order
     * that factory passes.
     */
    class Deps @Inject constructor(
        val inputs: Inputs,
        val parentListener: ParentListener,
        val currentScreenInput: CurrentScreenInput,
        val overlayShowingInput: OverlayShowingInput,
        val configProvider: ConfigProvider,
    )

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

    /**
     * replay = 1 keeps only the latest Input. A collector that starts after an emission, such as
     * SubscribeToInputs, still gets the last BookingInfoUpdated, while any earlier inputs are
     * lost.
     */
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

    /**
     * The inputs, the book-no-pay flag (enabled) and whether the customer opened the cart
     * (cartExpanded, transient: a new screen or a minimize resets it). The sheet shows on the
     * service screen once a service is chosen, and on the time screen once every appointment has
     * its time, minimized, or almost expanded while opened or approved.
     */
    @Parcelize
    data class State(
        val info: BookingInfo,
        val currentScreen: CurrentScreen?,
        val overlayShowing: OverlayShowing?,
        val enabled: Boolean,
        val parentIsProcessing: Boolean = false,
        val gaNewFeatureModalShowing: Boolean = false,
        val cartExpanded: Boolean = false,
    ) : Parcelable {
        val bookingInfo: BookingInfo get() = info
        val selection get() = info.orderSelection
        val isLoading: Boolean get() = info.isLoading || info.isAwaitingCartInfo
        val isUpdating: Boolean get() = info.isPriceLoading
        val canEditAppointments: Boolean get() = !info.isReschedule
        /**
         * With MAX_APPTS at 4, a selection of 4 appointments sets this and so hides the add-guest
         * banner. At 3 the banner still shows for a cart that is not a reschedule.
         */
        val showApptLimitReached: Boolean get() = selection.apptCount >= MAX_APPTS
        val showAddGuestBanner: Boolean get() = canEditAppointments && selection.isCart && !showApptLimitReached

        /**
         * Clears only cartExpanded; info, screen, overlay and the other flags are kept.
         */
        fun resetTransient() = copy(cartExpanded = false)

        /**
         * The order of the branches decides ties. The sheet is hidden unless it is on
         * ChooseService with the mapper allowing the cart, or on ChooseTime with a cart selection.
         * After that, an overlay or the feature modal hides even an opened sheet. Example: on
         * ChooseTime with a cart, no overlay, cartExpanded false, the order not approved and no
         * reschedule, the result is Minimized(GoToCheckout).
         */
        val cartVisibility: CartVisibility
            get() = when {
                (currentScreen !is CurrentScreen.ChooseService || !BookingCartV2Mapper.isCartEnabled(currentScreen, selection)) &&
                    !(currentScreen == CurrentScreen.ChooseTime && selection.isCart) ->
                    CartVisibility.Hidden
                overlayShowing == OverlayShowing.HasOverlay || gaNewFeatureModalShowing -> CartVisibility.Hidden
                // An approved order stays almost expanded even when cartExpanded was reset.
                cartExpanded || info.isOrderApproved -> CartVisibility.AlmostExpanded
                info.isReschedule -> CartVisibility.Minimized(CartVisibility.MinimizedMode.Reschedule)
                selection.isCart -> CartVisibility.Minimized(CartVisibility.MinimizedMode.GoToCheckout)
                else -> CartVisibility.Minimized(CartVisibility.MinimizedMode.ViewOrder)
            }

        /**
         * Payment is checked first: a rescheduled cart, or a cart the backend priced, gets it
         * whatever the current appointment holds. Example: two appointments, the current one with
         * a barber and services, and no price yet, gives ChooseTime. The same with one appointment
         * gives ChooseTimeOrPickNextAvailableTime.
         */
        val primaryAction: PrimaryAction
            get() = when {
                // payment once the backend has priced the cart (a refused time leaves it unpriced: another is chosen)
                selection.isCart && (info.isReschedule || info.priceInformation != null) -> PrimaryAction.Payment
                // The != true test also yields Nothing when there is no current appointment at
                // all, because the chain is then null.
                selection.currentAppt?.let { it.barberInfo != null && !it.services.isNullOrEmpty() } != true -> PrimaryAction.Nothing
                selection.apptCount == 1 -> PrimaryAction.ChooseTimeOrPickNextAvailableTime
                else -> PrimaryAction.ChooseTime
            }

        /**
         * Progress whenever either the parent or the booking itself reports work in progress.
         */
        val secondaryAction: SecondaryAction
            get() = if (parentIsProcessing || info.bookingInProgress) SecondaryAction.Progress else SecondaryAction.Nothing

        sealed class CartVisibility {
            data object Hidden : CartVisibility()
            data class Minimized(val mode: MinimizedMode) : CartVisibility()
            data object AlmostExpanded : CartVisibility()
            data object FullyExpanded : CartVisibility()

            enum class MinimizedMode { ViewOrder, GoToCheckout, Reschedule }
        }

        enum class PrimaryAction { Nothing, ChooseTime, ChooseTimeOrPickNextAvailableTime, Payment }

        enum class SecondaryAction { Nothing, Progress }
    }

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class OnTipSelected(val tip: Tip?, val index: Int) : Msg()
        data object OnChooseTimeClicked : Msg()
        data object OnSelectNextAvailableTimeClicked : Msg()
        data object OnConfirmationClicked : Msg()
        data object OnCartExpanded : Msg()
        data object OnCartMinimized : Msg()
        data object OnPaymentClicked : Msg()
        data object OnDeleteCart : Msg()
        data object OnAddGuestClicked : Msg()
        data object OnMinimizedCartClicked : Msg()
        data object OnMinimizeCartClicked : Msg()
    }

    /**
     * Each effect reads one dependency from Deps. The three Subscribe effects map a flow to
     * messages, while NotifyParent calls the listener and returns null in place of a message flow.
     */
    sealed class Effects : Effekt<Deps, Msg> {
        data object SubscribeToInputs : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.inputs.flow.map { Msg.InputReceived(it) }
        })

        /**
         * Screen and overlay changes are wrapped in the same Input types the cart's Inputs can
         * carry, so both sources reach the update as InputReceived.
         */
        data object SubscribeToCurrentScreenInput : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.currentScreenInput.flow.map { Msg.InputReceived(Input.CurrentScreenUpdated(it)) }
        })

        data object SubscribeToOverlayShowing : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.overlayShowingInput.flow.map { Msg.InputReceived(Input.OverlayShowingUpdated(it)) }
        })

        data class NotifyParent(val output: Output) : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.parentListener.onCartV2Output(output)
            null
        })
    }
}
