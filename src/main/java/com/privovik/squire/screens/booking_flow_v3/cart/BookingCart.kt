package com.privovik.squire.screens.booking_flow_v3.cart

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
 * The cart sheet under the booking screens (first version): what is chosen so far, its price and
 * tip, and the step forward. The booking flow keeps it in step through Inputs.
 */
object BookingCart {

    class Deps @Inject constructor(
        val inputs: Inputs,
        val parentListener: ParentListener,
        val currentScreenInput: CurrentScreenInput,
        val overlayShowingInput: OverlayShowingInput,
        val configProvider: ConfigProvider,
    )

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

    /**
     * Only the inputs are kept; what the sheet shows (its visibility and buttons) follows from
     * them: hidden off the service/barber screens (on the time screen until a time is chosen),
     * under an overlay or before a service is chosen; minimized (its static peek) while it has no
     * primary action; shown (wrapping its content, buttons included) while it has one; expanded
     * once the order is approved.
     */
    @Parcelize
    data class State(
        val info: BookingInfo,
        val currentScreen: CurrentScreen?,
        val overlayShowing: OverlayShowing?,
        val allowNoPay: Boolean,
        val parentProcessing: Boolean = false,
    ) : Parcelable {
        val bookingInfo: BookingInfo get() = info
        val orderSelection get() = info.orderSelection
        val isBookNoPayFeatureEnabled: Boolean get() = allowNoPay
        val isLoading: Boolean get() = info.isLoading || info.isPriceLoading || info.isAwaitingCartInfo

        val cartVisibility: CartVisibility
            get() = when {
                currentScreen !is CurrentScreen.ChooseService && currentScreen != CurrentScreen.ChooseBarber &&
                    !(currentScreen == CurrentScreen.ChooseTime && orderSelection.isCart) -> CartVisibility.Hidden
                overlayShowing == OverlayShowing.HasOverlay -> CartVisibility.Hidden
                orderSelection.currentAppt?.services.isNullOrEmpty() -> CartVisibility.Hidden
                info.isOrderApproved -> CartVisibility.AlmostExpanded
                primaryAction != PrimaryAction.Nothing -> CartVisibility.Visible
                else -> CartVisibility.Minimized
            }

        val primaryAction: PrimaryAction
            get() = when {
                orderSelection.isCart && info.isReschedule -> PrimaryAction.Confirmation
                // payment once the backend has priced the cart (a refused time leaves it unpriced: another is chosen)
                orderSelection.isCart && info.priceInformation != null -> PrimaryAction.Payment
                orderSelection.currentAppt?.barberInfo != null -> PrimaryAction.TimeAdjustment
                else -> PrimaryAction.Nothing
            }

        val secondaryAction: SecondaryAction
            get() = if (parentProcessing || info.bookingInProgress) SecondaryAction.Progress else SecondaryAction.Nothing

        /** The sheet's behaviour goes by this order (see the fragment's render). */
        enum class CartVisibility { Hidden, Minimized, Visible, AlmostExpanded, FullyExpanded }

        enum class PrimaryAction { Nothing, TimeAdjustment, Confirmation, Payment }

        enum class SecondaryAction { Nothing, Progress }
    }

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class OnTipSelected(val selectedTip: Tip?) : Msg()
        data object OnApproveOrder : Msg()
        data object OnDisapproveOrder : Msg()
        // The buttons' messages carry the time of the click, so two clicks are two messages.
        data class OnDeleteCart @JvmOverloads constructor(val time: Long = System.currentTimeMillis()) : Msg()
        data class OnSelectTimeClicked @JvmOverloads constructor(val time: Long = System.currentTimeMillis()) : Msg()
        data class OnSelectNextAvailableTimeClicked @JvmOverloads constructor(val time: Long = System.currentTimeMillis()) : Msg()
        data class OnConfirmationClicked @JvmOverloads constructor(val time: Long = System.currentTimeMillis()) : Msg()
        data class OnPaymentClicked @JvmOverloads constructor(val time: Long = System.currentTimeMillis()) : Msg()
    }

    sealed class Effects : Effekt<Deps, Msg> {
        data object SubscribeToInputs : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.inputs.flow.map { Msg.InputReceived(it) }
        })

        data object SubscribeToCurrentScreenInput : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.currentScreenInput.flow.map { Msg.InputReceived(Input.CurrentScreenUpdated(it)) }
        })

        data object SubscribeToOverlayShowing : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.overlayShowingInput.flow.map { Msg.InputReceived(Input.OverlayShowingUpdated(it)) }
        })

        data class NotifyParent(val output: Output) : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.parentListener.onCartOutput(output)
            null
        })
    }
}
