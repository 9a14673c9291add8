/*
 * Keeps the booking flow's shared state and the reducer steps that BookingFlowViewModel calls.
 * State holds the toolbar, the booking info as it started and as it is now, and the
 * group-appointment flags, with helpers that edit nested parts by copying. Child screens report
 * back through Msg variants that wrap their outputs. The steps here return Upd values that pair a
 * new state with Effekt objects; these run against Deps to navigate, notify the parent, push
 * inputs to the cart, processing, map and time screens, or call repositories. stateChangeEffects
 * compares old and new state, so a changed booking info reaches the cart sheets and a changed cart
 * selection is priced again.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import android.os.Parcelable
import com.launchdarkly.sdk.android.LDClient
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.features.permissions.Permissions
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.appointments.waiting_lists.WaitingListsRepository
import com.privovik.squire.data.features.cart.CartInfo
import com.privovik.squire.data.features.cart.CartRepository
import com.privovik.squire.data.features.consent.ConsentConfig
import com.privovik.squire.data.features.consent.ConsentV3Repository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.launchdarkly.BookingLaunchDarklyContextInfoFlow
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPrompt
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.data.CurrentScreenInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowing
import com.privovik.squire.screens.booking_flow_v3.booking.data.OverlayShowingInput
import com.privovik.squire.screens.booking_flow_v3.booking.data.SelectedBarberInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.mappers.RebookHelper
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart
import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2
import com.privovik.squire.screens.booking_flow_v3.choose_barber.BookingChooseBarberFlow
import com.privovik.squire.screens.booking_flow_v3.choose_location.about.BookingAboutLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.flow.BookingChooseLocationFlow
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMap
import com.privovik.squire.screens.booking_flow_v3.choose_service.BookingChooseService
import com.privovik.squire.screens.booking_flow_v3.choose_time.BookingChooseTimeFlow
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.BookingChooseTimeSelection
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeature
import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureStorage
import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou
import com.privovik.common.time.ShopDateTime
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The booking flow: holds what the customer picked (BookingInfo) while the child screens (location,
 * barber, services, time, cart, confirm, thank-you) run in its container. BookingFlowViewModel holds
 * the reducer; the shared steps it calls live here.
 */
object BookingFlow {

    /**
     * Parcelable because it is a field of the parcelable State.
     */
    @Parcelize
    data class Toolbar(
        val title: Text?,
        val titleColorMode: TitleColorMode,
        val isRebook: Boolean,
        val progress: Boolean? = null,
    ) : Parcelable {
        /**
         * Back is enabled for every toolbar, whatever its title, colour mode or rebook flag.
         */
        val backEnabled: Boolean get() = true

        enum class TitleColorMode { Normal, Gray }
    }

    /**
     * What screens push to change the toolbar; each input arrives as Msg.ToolbarInputReceived
     * through ListenForToolbarInputs.
     */
    sealed class ToolbarInput {
        /**
         * Because of the defaults, a plain title change is applied at once in the normal colour.
         */
        data class UpdateTitle(
            val title: Text,
            val titleColorMode: Toolbar.TitleColorMode = Toolbar.TitleColorMode.Normal,
            /** The title changes after the list's refresh animation rather than at once. */
            val waitSlower: Boolean = false,
        ) : ToolbarInput()
        data class UpdateProgress(val progress: Boolean) : ToolbarInput()
    }

    /**
     * With no replay, only collectors subscribed at the time receive an input; inputs emitted
     * while nobody collects are dropped. The 8 extra slots let up to 8 inputs queue without
     * suspending the sender while a collector falls behind.
     */
    class ToolbarInputs(val flow: MutableSharedFlow<ToolbarInput> = MutableSharedFlow(extraBufferCapacity = 8))

    /**
     * Tells the processing screen which step failed; handleSingleApptRescheduleResult reports a
     * failed reschedule as BOOK_APPT.
     */
    enum class ProcessingErrorType { BOOK_APPT, CUSTOMER_UPDATE, CARD_CREATION }

    /** A rebook whose cart request could not be built from the old booking. */
    class RebookException(val t: Throwable) : Exception(t)

    /**
     * initialBookingInfo keeps the info the flow began with next to the current bookingInfo, and
     * currentScreenInput defaults to null.
     */
    @Parcelize
    data class State(
        val toolbar: Toolbar,
        val initialBookingInfo: BookingInfo,
        val bookingInfo: BookingInfo,
        val groupApptState: GroupApptState,
        val isGroupApptEnabled: Boolean,
        val currentScreenInput: CurrentScreen? = null,
    ) : Parcelable {

        /**
         * Shortcut to the selection inside bookingInfo; updateOrderSelection writes back along the
         * same path.
         */
        val orderSelection: BookingOrderSelection get() = bookingInfo.orderSelection

        /**
         * Kept outside bookingInfo, so a change to these flags alone sends nothing from
         * stateChangeEffects, which compares only bookingInfo and orderSelection;
         * isGroupAppointment is still read there to pick the cart.
         */
        @Parcelize
        data class GroupApptState(
            val isGroupAppointment: Boolean,
            val shouldAnnounce: Boolean,
            val newFeatureModalShown: Boolean,
        ) : Parcelable

        /**
         * Applies f to the whole state, so several copy steps can be chained in one expression.
         */
        fun updateState(f: (State) -> State): State = f(this)

        fun updateToolbar(f: (Toolbar) -> Toolbar): State = copy(toolbar = f(toolbar))

        /**
         * Each update helper builds a new State by copy and leaves the receiver unchanged, so a
         * reducer must use the returned value.
         */
        fun updateBookingInfo(f: (BookingInfo) -> BookingInfo): State = copy(bookingInfo = f(bookingInfo))

        /** Same as updateBookingInfo; used where the change drops earlier choices. */
        fun clearBookingInfo(f: (BookingInfo) -> BookingInfo): State = updateBookingInfo(f)

        /**
         * Copies the selection inside bookingInfo inside State, so callers write only the change
         * to the selection.
         */
        fun updateOrderSelection(f: (BookingOrderSelection) -> BookingOrderSelection): State =
            updateBookingInfo { it.copy(orderSelection = f(it.orderSelection)) }

        /** Changes the appointments; a selection without any starts from an empty list. */
        fun updateApptsInfo(f: (BookingOrderSelection.ApptsInfo) -> BookingOrderSelection.ApptsInfo): State =
            updateOrderSelection { it.copy(apptsInfo = f(it.apptsInfo ?: BookingOrderSelection.ApptsInfo(emptyList()))) }

        /** Drops the appointment being chosen now (the last one). */
        fun clearCurrentAppt(): State = updateOrderSelection { selection ->
            val appts = selection.apptsInfo?.appts.orEmpty().dropLast(1)
            // An empty list is stored as null, not as an empty ApptsInfo. For example, when one
            // appointment is left, dropping it gives apptsInfo = null, and updateApptsInfo later
            // turns that null back into an empty list before applying its change.
            selection.copy(apptsInfo = if (appts.isEmpty()) null else BookingOrderSelection.ApptsInfo(appts))
        }
    }

    sealed class Msg {
        data object BookingFlowCancelled : Msg()
        data class ToolbarInputReceived(val input: ToolbarInput) : Msg()
        data class CurrentScreenInputReceived(val input: CurrentScreen) : Msg()
        data class UpdateOverlayShowing(val showing: Boolean) : Msg()
        data class LocationFlowOutput(val output: BookingChooseLocationFlow.Output) : Msg()
        data class BarberFlowOutput(val output: BookingChooseBarberFlow.Output) : Msg()
        data class ServiceOutput(val output: BookingChooseService.Output) : Msg()
        data class TimeFlowOutput(val output: BookingChooseTimeFlow.Output) : Msg()
        /**
         * The answers of the prompts sheet that goForward opens.
         */
        data class AgreementPromptsOutput(val output: BookingAgreementPrompts.Output) : Msg()
        data class ConfirmationFlowOutput(val output: BookingConfirmFlow.Output) : Msg()
        /**
         * Both carts exist side by side; stateChangeEffects uses isGroupAppointment to decide
         * which one is shown.
         */
        data class CartOutput(val output: BookingCart.Output) : Msg()
        data class CartV2Output(val output: BookingCartV2.Output) : Msg()
        data class CartInfoIsLoading(val cartInfo: BookingOrderSelection) : Msg()
        /**
         * UpdateCartInfo emits CartInfoIsLoading and then this result, and both carry the
         * selection that was sent for pricing.
         */
        data class CartInfoResult(val cartId: BookingOrderSelection, val result: Try<CartInfo>) : Msg()
        data class ProcessingOutput(val output: BookingProcessing.Output) : Msg()
        data class BookingOrderResult(val result: Try<BookingOrder>) : Msg()
        data class ThankYouOutput(val output: BookingThankYou.Output) : Msg()
        data class ConsentConfigResult(val result: Try<ConsentConfig>) : Msg()
        data class CustomerUpdateResult(val result: Try<Customer>) : Msg()
        data class RebookCartResult(val result: Try<CartInfo>) : Msg()
        data class BookingMapGlobalOutput(val output: BookingMap.GlobalOutput) : Msg()
        data class BookingAboutLocationOutput(val output: BookingAboutLocation.Output) : Msg()
        /**
         * origin is typed Any? and is handed to expandBookingMap as is.
         */
        data class ExpandBookingMap(val shop: Shop?, val origin: Any?) : Msg()
        data class PermissionsOutput(val output: Permissions.Output.Finish) : Msg()
        data class GroupAppointmentFeatureFlagUpdated(val enabled: Boolean) : Msg()
        data class NewFeatureOutput(val output: NewFeature.Output) : Msg()
        /**
         * Only success or failure is read, by handleSingleApptRescheduleResult, so the value's
         * type is left open.
         */
        data class SingleApptRescheduleResult(val result: Try<*>) : Msg()
    }

    /**
     * What the flow reports to its host through ParentListener, by way of the NotifyParent effect.
     */
    sealed class Output {
        data object BookingFlowWasShown : Output()
        data object BookingFlowCancelled : Output()
        data object BookingFlowCompletedAndClosed : Output()
        data object BookingFlowCompletedAndClosedAndSignIn : Output()
        data class BookingFlowCompletedAndClosedAndSignInWithWaitList(val customer: Customer?) : Output()
        data class LocationsFilteredChanged(val filter: LocationFilter, val locations: List<Shop>) : Output()
        data class AppointmentBooked(val booked: BookingOrder.Booked) : Output()
        data class AppointmentAddedToWaitingList(val waitingList: BookingOrder.WaitingList) : Output()
        data object AppointmentRescheduled : Output()
    }

    /**
     * Implemented by the flow's host; NotifyParent delivers every Output to it.
     */
    interface ParentListener {
        fun onOutput(output: Output)
    }

    /** Built by `BookingFlow$Deps__Factory`, by position. */
    class Deps(
        val bookingFlowArgs: BookingFlowArgs,
        val router: Router,
        val navigator: Router,
        val toolbarInputs: ToolbarInputs,
        val currentScreenInput: CurrentScreenInput,
        val overlayShowingInput: OverlayShowingInput,
        val cartInputs: BookingCart.Inputs,
        val cartV2Inputs: BookingCartV2.Inputs,
        val processingInputs: BookingProcessing.Inputs,
        val thankYouInputs: BookingThankYou.Inputs,
        val confirmFlowInputs: BookingConfirmFlow.Inputs,
        val appointmentsRepository: AppointmentsRepository,
        val waitingListsRepository: WaitingListsRepository,
        val currentCustomerRepository: CurrentCustomerV3Repository,
        val customersRepository: CustomersRepository,
        val cartRepository: CartRepository,
        val consentRepository: ConsentV3Repository,
        val authManager: AuthManager,
        val alerts: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
        val parentListener: ParentListener,
        val mapInputs: BookingMap.Inputs,
        val chooseLocationInputs: BookingChooseLocation.Inputs,
        val chooseTimeInputs: BookingChooseTimeSelection.Inputs,
        val configProvider: ConfigProvider,
        val launchDarklyContext: BookingLaunchDarklyContextInfoFlow,
        val launchDarklyClient: LDClient,
        val newFeatureStorage: NewFeatureStorage,
    )

    /**
     * Every effect is a data object or data class, so two effects with equal fields compare equal,
     * and a Set in one Upd keeps only one of them.
     */
    object Effects {
        /**
         * Maps each ToolbarInput emitted on the shared flow to ToolbarInputReceived; inputs
         * emitted before collection starts are not replayed.
         */
        data object ListenForToolbarInputs : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.toolbarInputs.flow.map { Msg.ToolbarInputReceived(it) }
        })

        /**
         * Same pattern for the current screen: each value becomes CurrentScreenInputReceived.
         */
        data object ListenForCurrentScreenInput : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.currentScreenInput.map { Msg.CurrentScreenInputReceived(it) }
        })

        data object ListenToGroupApptFlagChanges : Effekt<Deps, Msg> by Effekt({ scope, deps: Deps ->
            ListenToGroupApptFlagChanges()(scope, deps)
        })

        /**
         * Takes no fields; the rebook cart is fetched through Deps by rebookCartInfoResult.
         */
        data object GetRebookCartInfoResult : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            deps.rebookCartInfoResult()
        })

        /**
         * The lambda only calls the listener and returns nothing, so no message goes back into the
         * flow.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onOutput(output)
        })

        data class TrackAnalyticsEvent(val name: String) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.trackAnalyticsEvent(name)
        })

        /**
         * The call takes customer info first and then the shop, which is the reverse of the field
         * order here.
         */
        data class UpdateBookingAgreementsConfig(
            val shop: Shop,
            val customerInfo: com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo?,
            val continueEvenIfFailed: Boolean,
        ) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            deps.updateBookingAgreementsConfig(customerInfo, shop, continueEvenIfFailed)
        })

        data class UpdateLaunchDarklyContextInfo(val shop: Shop?) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.updateLaunchDarklyContextInfo(shop)
        })

        /**
         * Emits two messages in order: CartInfoIsLoading at once, then CartInfoResult when
         * cartInfoUpdate returns. Both carry the orderSelection captured in info, not the one in
         * the state when the result arrives.
         */
        data class UpdateCartInfo(val info: BookingInfo) : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            flow {
                emit(Msg.CartInfoIsLoading(info.orderSelection))
                // The cast is unchecked because of generic erasure: at runtime only Try is
                // checked, not its CartInfo type argument.
                @Suppress("UNCHECKED_CAST")
                emit(Msg.CartInfoResult(info.orderSelection, deps.cartInfoUpdate(info) as Try<CartInfo>))
            }
        })

        /**
         * stateChangeEffects sets showCart to true here for a single booking and sets it for
         * SendCartV2Input in a group booking, so the two flags are always opposite there.
         */
        data class SendCartInput(val showCart: Boolean, val input: BookingCart.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendCartInput(showCart, input) })

        data class SendCartV2Input(val showCart: Boolean, val input: BookingCartV2.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendCartV2Input(showCart, input) })

        data class SendConfirmationFlowInput(val input: BookingConfirmFlow.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendConfirmationFlowInput(input) })

        data class SendThankYouInput(val input: BookingThankYou.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendThankYouInput(input) })

        data class SendProcessingInput(val input: BookingProcessing.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendProcessingInput(input) })

        data class SendProcessingInputError(val error: Throwable, val type: ProcessingErrorType) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendProcessingInputError(type, error) })

        /**
         * delayMs defaults to 0, and goForward uses that default when it hides the cart under
         * confirmation.
         */
        data class SendOverlayShowing(val showing: OverlayShowing, val delayMs: Long = 0L) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendOverlayShowing(delayMs, showing) })

        data class SendChooseTimeInput(val input: BookingChooseTimeSelection.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendChooseTimeInput(input) })

        data class SendBookingMapInput(val input: BookingMap.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendBookingMapInput(input) })

        data class SendBookingChooseALocationInput(val input: BookingChooseLocation.Input) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.sendBookingChooseALocationInput(input) })

        /**
         * The delay goes to showGroupAppointmentModal; handleNewFeatureOutput later closes the
         * modal and tells the V2 cart it is gone.
         */
        data class ShowGANewFeatureModal(val delayMillis: Long) :
            Effekt<Deps, Msg> by Effekt.idle({ deps: Deps -> deps.showGroupAppointmentModal(delayMillis) })

        data class UpdateCustomerRequiredInformation(val customerId: String, val contactInfo: ContactInformation.State) :
            Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
                deps.updateCustomerRequiredInformation(customerId, contactInfo)
            })

        /**
         * The info is captured when the effect is created, so the booking sends that snapshot even
         * if the state changes before the effect runs.
         */
        data class BookAppointment(val info: BookingInfo) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            deps.bookAppointment(info)
        })

        /** Opens the confirmation screen with the booking as it stands, the cart showing progress meanwhile. */
        data class NavigateToConfirmation(val info: BookingInfo) : Effekt<Deps, Msg> by Effekt({ scope, deps: Deps ->
            NavigateToConfirmationScreen(info, forceParent = true)(scope, deps)
            // The confirmation navigation runs inside this effect for its side effect, and
            // returning null means this effect gives back no message flow of its own.
            null
        })

        /**
         * Created by goForwardFromCartOnly once both the appointment id and a slot time are known.
         */
        data class RescheduleSingleAppointment(val appointmentId: String, val time: ShopDateTime) :
            Effekt<Deps, Msg> by Effekt.single({ deps: Deps -> deps.rescheduleSingleAppointment(appointmentId, time) })

        /**
         * The three booking events differ only in name, and all carry the same two properties.
         */
        fun onBookingStarted(info: BookingInfo) = trackBooking("Booking started", info)

        fun onBookingSucceeded(info: BookingInfo) = trackBooking("Booking succeeded", info)

        fun onBookingFailed(info: BookingInfo) = trackBooking("Booking failed", info)

        /**
         * Events go to the app-wide analytics service with the shop id (null when no shop is
         * chosen) and the appointment count.
         */
        private fun trackBooking(name: String, info: BookingInfo) = SquireApp.analyticsService()
            .trackEvent(name, mapOf("shopId" to info.orderSelection.shop?.id, "appts" to info.orderSelection.apptCount))

        /** The agreements the customer approved while booking are kept for the customer at the shop. */
        suspend fun updateScheduledAppointmentConsent(
            consentRepository: ConsentV3Repository,
            shop: Shop,
            agreements: com.privovik.squire.screens.booking_flow_v3.booking.data.BookingAgreements,
            customerId: String?,
        ) {
            // Only Approved states are kept, so skipped or pending prompts add nothing, and a null
            // list acts like an empty one.
            val approved = agreements.acceptedAgreements.orEmpty()
                .filterIsInstance<com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState.Approved>()
            // Nothing is written when there is no customer id or no approved agreement, so
            // saveConsent never receives an empty key list from here.
            if (customerId != null && approved.isNotEmpty()) {
                consentRepository.saveConsent(shop, customerId, approved.map { it.key() })
            }
        }

        /** Used when the agreements config cannot be loaded and the flow must go on: nothing to accept. */
        val fallbackConsentConfig: ConsentConfig get() = ConsentConfig(emptyList(), emptyList(), null)
    }

    // The shared steps of the reducer.

    private fun nav(screen: com.github.terrakok.cicerone.Screen): Effekt<Deps, Msg> =
        NavigationEffects.NavigateTo(screen) { d: Deps -> d.router }

    /**
     * Cart done: the shop's agreements the customer has not accepted yet are asked first (the
     * prompts sheet answers through AgreementPromptsOutput, which comes back here), then the
     * confirmation screen opens.
     */
    fun goForward(state: State): Upd<State, Msg, Deps> {
        val info = state.bookingInfo
        val agreements = info.agreements
        // Prompts are built only while agreements exist and acceptedAgreements is still null. A
        // stored list, even an empty one, or null agreements gives no prompts, and the flow goes
        // on to confirmation.
        val prompts = agreements?.takeIf { it.acceptedAgreements == null }?.let { agreementPrompts(it.config, info) }.orEmpty()
        // Returns early: the booking info stays as it is, and only the prompts sheet opens, on the
        // navigator rather than the router.
        if (prompts.isNotEmpty()) {
            val screen = com.privovik.squire.android.screens.Screens.BookingV3.agreementPrompt(
                com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data.BookingAgreementPromptsArgs(prompts)
            )
            return state.withEffect(NavigationEffects.NavigateTo(screen) { d: Deps -> d.navigator })
        }
        // With no prompts to show, the accepted list (empty if there is none) goes to
        // GoForwardAgreementsBookingInfo, and its result rewrites the booking info before
        // confirmation opens.
        val newState = state.updateBookingInfo(GoForwardAgreementsBookingInfo(agreements?.acceptedAgreements.orEmpty()))
        // Confirmation covers the flow (its back sends NoOverlay): the cart hides under it.
        return create(newState, setOf(BookingFlow.Effects.NavigateToConfirmation(newState.bookingInfo),
            BookingFlow.Effects.SendOverlayShowing(OverlayShowing.HasOverlay)))
    }

    /** The prompts for the agreements the config still requires, in its order; unknown keys are skipped. */
    private fun agreementPrompts(config: ConsentConfig, info: BookingInfo): List<AgreementPromptState> {
        // Without a shop, the phone and email consent prompts get an empty name.
        val shopName = info.orderSelection.shop?.name.orEmpty()
        // Keeps the config's order and drops keys already accepted. For example, required
        // [cancellationPolicy, minimumAge, consentEmail] with accepted [consentEmail] and no
        // minimumAge value gives one Pending CancellationPolicy prompt, because minimumAge without
        // an age is dropped like an unknown key.
        return config.requiredAgreements.filter { it !in config.acceptedAgreements }.mapNotNull { key ->
            when (key) {
                "cancellationPolicy" -> AgreementPrompt.CancellationPolicy(info.canCancelBefore)
                "minimumAge" -> config.minimumAge?.let { AgreementPrompt.MinimumAge(it) }
                "consentPhone" -> AgreementPrompt.ConsentPhone(shopName)
                "consentEmail" -> AgreementPrompt.ConsentEmail(shopName)
                else -> null
            }?.let { AgreementPromptState.Pending(it) }
        }
    }

    /** A cart-only booking (reschedule) has nothing to pay: it is sent straight away. */
    fun goForwardFromCartOnly(state: State): Upd<State, Msg, Deps> {
        val appt = state.orderSelection.currentAppt
        // Only a TimeSlot carries a concrete time; any other kind of time info gives null here.
        val time = (appt?.timeInfo as? BookingOrderSelection.SelectedTimeInfo.TimeSlot)?.zonedDateTime
        val id = state.bookingInfo.apptIdToReschedule
        // Both the id of the appointment to move and a slot time are needed; if either is missing,
        // the state comes back unchanged with no effects.
        return if (id != null && time != null) {
            // bookingInProgress is set before the request is sent, and
            // handleSingleApptRescheduleResult clears it again on failure.
            create(
                state.updateBookingInfo { it.copy(bookingInProgress = true) },
                setOf(BookingFlow.Effects.RescheduleSingleAppointment(id, time))
            )
        } else {
            create(state, emptySet())
        }
    }

    /**
     * Sets the tip of the appointment at index (0 for the first cart) and prices the cart again. A barber takes one tip: a
     * predefined one goes to each of his appointments (the same percentage of its own list), a custom one to this one only,
     * and his other appointments' tips are cleared.
     */
    fun selectTip(state: State, tip: Tip?, index: Int): Upd<State, Msg, Deps> {
        // The barber of the tipped appointment. It is null when the index is out of range or the
        // appointment has no barber, and then no other appointment is changed.
        val barberId = state.orderSelection.apptsInfo?.appts?.getOrNull(index)?.barberInfo?.firstBarberId
        // Example: appointments [A by barber 1, B by barber 1, C by barber 2] with a 20%
        // predefined tip at index 0. A gets the tip; B gets the entry of its own predefinedTips
        // whose percentage is 20, or null if there is none; C is unchanged. A custom tip at index
        // 0 would clear both of B's tips instead.
        val newState = state.updateApptsInfo { info ->
            info.copy(appts = info.appts.mapIndexed { i, appt ->
                val tipInfo = appt.tipInfo
                // For the tipped appointment, the tip becomes the selection, and customTip holds
                // it only when it is Custom; a null tip clears both. Appointments without tipInfo
                // are never changed.
                if (i == index && tipInfo != null) appt.copy(tipInfo = tipInfo.copy(selectedTip = tip, customTip = tip as? Tip.Custom))
                else if (tipInfo != null && barberId != null && appt.barberInfo?.firstBarberId == barberId) appt.copy(tipInfo = tipInfo.copy(
                    customTip = null, selectedTip = (tip as? Tip.Predefined)?.let { t -> tipInfo.predefinedTips.firstOrNull { it.percentage == t.percentage } }))
                else appt
            })
        }
        // Pricing uses the new state's booking info, so the backend sees the changed tips.
        return create(newState, setOf(BookingFlow.Effects.UpdateCartInfo(newState.bookingInfo)))
    }

    /** Opens time selection for the appointments chosen so far (nextAvailable: first free slot). */
    fun selectTime(state: State, nextAvailable: Boolean): Upd<State, Msg, Deps> {
        // Without a shop nothing happens: no navigation and no analytics event.
        val shop = state.orderSelection.shop ?: return create(state, emptySet())
        // Only appointments that have both a barber and services are passed on, so the !! below
        // runs only on values the filter has checked; incomplete appointments are left out of time
        // selection.
        val appts = state.orderSelection.apptsInfo?.appts.orEmpty()
            .filter { it.barberInfo != null && it.services != null }
            .map {
                com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs.ApptInfo(
                    it.barberInfo!!, it.services!!
                )
            }
        val screen = com.privovik.squire.android.screens.Screens.BookingV3.ChooseTime.flow(
            com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs(
                shop, appts, nextAvailable, state.bookingInfo.isReschedule
            )
        )
        // The time screen is pushed on the router, and "Select Time" is tracked in the same
        // update.
        return create(state, setOf(nav(screen), BookingFlow.Effects.TrackAnalyticsEvent("Select Time")))
    }

    /**
     * Only the flag changes and no effect is returned here; stateChangeEffects still forwards the
     * changed info to the cart sheets.
     */
    fun approveOrder(state: State): Upd<State, Msg, Deps> =
        create(state.updateBookingInfo { it.copy(isOrderApproved = true) }, emptySet())

    /**
     * Withdrawing approval also clears the chosen payment method, so a later approval starts with
     * no payment method.
     */
    fun disapproveOrder(state: State): Upd<State, Msg, Deps> =
        create(state.updateBookingInfo { it.copy(isOrderApproved = false, paymentMethod = null) }, emptySet())

    /**
     * The backend's cart decides the prices; the customer's own choices stay. Each appointment takes its tip options from
     * the cart's order at its place, and the tip the backend holds for it unless the customer chose one; the first cart's
     * single tip row (the selection's own tipInfo) shows the first appointment's.
     */
    fun mergeCartInfo(cartInfo: CartInfo, selection: BookingOrderSelection): BookingOrderSelection = selection.copy(
        apptsInfo = selection.apptsInfo?.let { info -> info.copy(appts = info.appts.mapIndexed { i, appt ->
            val order = cartInfo.ordersInfo.getOrNull(i) ?: return@mapIndexed appt
            // The tip is taken in this order: the customer's own selection, then the backend's
            // matching predefined tip, then the backend's amount as a custom tip. For example,
            // with no own choice and no match, an amount of 5 gives Tip.Custom(5). Appointments
            // past the end of the cart's orders are left as they were.
            val tip = appt.tipInfo?.selectedTip ?: order.matchingPredefinedTip ?: order.selectedTipAmount?.let { Tip.Custom(it) }
            // Requires a chosen shop, because its currency and early-tipping setting fill every
            // new TipInfo. The old tipInfo is replaced as a whole, and the custom slot holds the
            // tip only when it is Custom.
            appt.copy(tipInfo = TipInfo(order.predefinedTips.orEmpty(), selection.shop!!.currency, tip as? Tip.Custom, tip, selection.shop.earlyTipping))
        }) }
    ).let { it.copy(tipInfo = it.apptsInfo?.appts?.firstOrNull()?.tipInfo) }

    /** Closing thank-you ends the flow; closing to verify the phone ends it with a sign-in (the waiting list's customer kept). */
    fun handleThankYouOutput(state: State, output: BookingThankYou.Output): Upd<State, Msg, Deps> {
        // A CloseAndSignIn from a waiting-list order passes on its paying customer, which may be
        // null; from any other order it becomes a plain sign-in output.
        val parentOutput = when (output) {
            is BookingThankYou.Output.Close -> Output.BookingFlowCompletedAndClosed
            is BookingThankYou.Output.CloseAndSignIn -> (output.order as? BookingOrder.WaitingList)
                ?.let { Output.BookingFlowCompletedAndClosedAndSignInWithWaitList(it.payingCustomer) }
                ?: Output.BookingFlowCompletedAndClosedAndSignIn
        }
        // The flow's state is not touched; only the parent is told.
        return state.withEffect(BookingFlow.Effects.NotifyParent(parentOutput))
    }

    /** The rebook cart's orders become the selection (same barbers and services), and the time screen opens for them. */
    fun handleRebookCartResult(state: State, result: Try<CartInfo>): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> {
            // The shop must already be set when the rebook cart arrives; both this !! and
            // toDefaultService depend on it.
            val shop = state.orderSelection.shop!!
            // Each order of the old cart becomes one appointment with its barber, which must be
            // present, and its services mapped to the shop's defaults; a missing services list
            // gives an appointment with no services.
            val selection = state.orderSelection.copy(apptsInfo = BookingOrderSelection.ApptsInfo(result.value.ordersInfo.map { order ->
                BookingOrderSelection.ApptOrderSelection(
                    barberInfo = SelectedBarberInfo.WithBarber(order.barber!!),
                    services = order.services.orEmpty().map { RebookHelper.toDefaultService(it, shop) },
                )
            }))
            // RebookNewState is applied first and then cartInfo and hasCart are set, so those two
            // values override anything RebookNewState set for them. The time screen replaces the
            // stack as the new root.
            create(
                state.updateBookingInfo(RebookNewState(result.value, selection)).updateBookingInfo { it.copy(cartInfo = result.value, hasCart = true) },
                setOf(NavigationEffects.NewRoot(RebookHelper.createChooseTimeScreen(selection)) { d: Deps -> d.router })
            )
        }
        is Try.Failure -> state.withEffect(BookingFlow.Effects.NotifyParent(Output.BookingFlowCancelled))
    }

    /**
     * The map asks for the location permission on the flow's overlay. Its expansion into the flow's
     * overlay is not joined: the map stays minimized in the screen that holds it.
     */
    fun handleBookingMapGlobalOutput(state: State, output: BookingMap.GlobalOutput): Upd<State, Msg, Deps> = when (output) {
        is BookingMap.GlobalOutput.ChangeFragmentContainerToExpandMap -> create(state, emptySet())
        is BookingMap.GlobalOutput.ShowLocationPermissions -> state.withEffect(
            NavigationEffects.NavigateTo(
                com.privovik.squire.android.screens.Screens.AskPermissions.permissions(com.privovik.features.permissions.Permission.LOCATION)
            ) { d: Deps -> d.navigator }
        )
    }

    /** A shop chosen on its about page is taken like one chosen in the list. */
    fun handleBookingAboutLocationOutput(state: State, output: BookingAboutLocation.Output): Upd<State, Msg, Deps> =
        when (output) {
            is BookingAboutLocation.Output.OnLocationSelected -> BookingFlowViewModel.handleMsg(
                Msg.LocationFlowOutput(BookingChooseLocationFlow.Output.LocationSelected(output.shop)), state
            )
        }

    fun expandBookingMap(state: State, shop: Shop?, origin: Any?): Upd<State, Msg, Deps> = create(state, emptySet())

    /** The permission screen closed: the map checks again what it may do. */
    fun handlePermissionsOutput(state: State, output: Permissions.Output.Finish): Upd<State, Msg, Deps> =
        state.withEffect(BookingFlow.Effects.SendBookingMapInput(BookingMap.Input.CheckPermissions))

    /**
     * Only isGroupApptEnabled changes; groupApptState, including isGroupAppointment, stays as it
     * was.
     */
    fun handleGroupAppointmentFeatureFlagUpdated(
        state: State,
        msg: Msg.GroupAppointmentFeatureFlagUpdated
    ): Upd<State, Msg, Deps> =
        create(state.copy(isGroupApptEnabled = msg.enabled), emptySet())

    /** The modal was closed: it leaves the overlay, and the cart (told it was showing) is told it is gone. */
    fun handleNewFeatureOutput(state: State, output: NewFeature.Output): Upd<State, Msg, Deps> = create(state, setOf(
        NavigationEffects.Exit { d: Deps -> d.navigator },
        BookingFlow.Effects.SendCartV2Input(state.groupApptState.isGroupAppointment, BookingCartV2.Input.GANewFeatureModalShowing(false))))

    /**
     * A successful reschedule notifies the parent and leaves bookingInProgress set. A failure
     * clears bookingInProgress and sends the error to processing as BOOK_APPT.
     */
    fun handleSingleApptRescheduleResult(state: State, result: Try<*>): Upd<State, Msg, Deps> = when (result) {
        is Try.Success -> state.withEffect(BookingFlow.Effects.NotifyParent(Output.AppointmentRescheduled))
        is Try.Failure -> create(
            state.updateBookingInfo { it.copy(bookingInProgress = false) },
            setOf(BookingFlow.Effects.SendProcessingInputError(result.error, ProcessingErrorType.BOOK_APPT))
        )
    }

    /** Runs after every message with the state before it; nothing more to change here. */
    fun afterUpdate(oldState: State, newState: State, msg: Msg): Upd<State, Msg, Deps> = create(newState, emptySet())

    /** A changed booking info goes to the cart sheet; a complete selection that changed is priced again by the backend. */
    fun stateChangeEffects(oldState: State, newState: State): Set<Effekt<Deps, Msg>> {
        val selection = newState.orderSelection
        val info = newState.bookingInfo
        val group = newState.groupApptState.isGroupAppointment
        // The carts hear about a change only when bookingInfo differs from before. Both get the
        // same update, with the show flag true for the first cart in a single booking and for V2
        // in a group booking.
        val toCart = if (info == oldState.bookingInfo) emptySet() else setOf(
            BookingFlow.Effects.SendCartInput(!group, BookingCart.Input.BookingInfoUpdated(info)),
            BookingFlow.Effects.SendCartV2Input(group, BookingCartV2.Input.BookingInfoUpdated(info)))
        // Pricing again needs three things: the selection changed, it forms a cart (isCart), and
        // the booking is not a reschedule. A change that touches only the toolbar leaves both
        // comparisons equal and produces no effects.
        return toCart + if (selection != oldState.orderSelection && selection.isCart && !newState.bookingInfo.isReschedule) {
            setOf(BookingFlow.Effects.UpdateCartInfo(newState.bookingInfo))
        } else {
            emptySet()
        }
    }

    suspend fun sendCart(showCart: Boolean, deps: Deps, input: BookingCart.Input) {
        // Nothing is emitted when showCart is false, so only the cart marked as shown receives the
        // input.
        if (showCart) deps.cartInputs.flow.emit(input)
    }

    suspend fun updateParentProcessing(forceParent: Boolean, deps: Deps, input: BookingCart.Input) {
        // forceParent alone decides whether the input reaches the first cart's flow.
        sendCart(forceParent, deps, input)
    }
}
