/*
 * Decides, as a pure update function, how the app's root screen reacts to app-start deep links,
 * auth state changes, HTTP 401 and 503 notices and the outputs of its child screens, returning a
 * new State plus a set of effects to run. The effects read Deps: subscription effects turn
 * injected flows into Msg values that are fed back into update, idle effects push inputs into
 * child flows or call AuthManager, and navigation effects go through the Cicerone router. State
 * carries the current AuthState, the last applied start-up config and a pending sign-in request.
 * When a gated action arrives during KYC, update stores it as pendingSignInCallbackMsg and opens
 * the auth flow; on AuthFlow success it closes that screen after a delay and feeds the stored
 * message back in, which then performs the booking or navigation. The subscription effects listed
 * in restore must be running for inputs, auth changes and splash outputs to reach update.
 */
package com.privovik.squire.screens.root

import android.os.Parcelable
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.alerts.data.AlertType
import com.privovik.common.Point
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.toE164
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.convert
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.di.providers.Auth401Notifier
import com.privovik.squire.data.network.di.providers.Maintenance503Notifier
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.account.flow.AccountFlowFragment
import com.privovik.squire.screens.appointment_details.AppointmentDetails
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import com.privovik.squire.screens.appointment_list.AppointmentList
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import com.privovik.squire.screens.appointment_lookup.AppointmentLookup
import com.privovik.squire.screens.auth_flow.flow.AuthFlow
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.MapViewInitializer
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarberFragment
import com.privovik.squire.screens.splash.SplashInput
import com.privovik.squire.screens.splash.SplashInputs
import com.privovik.squire.screens.splash.SplashOutput
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import com.privovik.squire.screens.webview.data.WebViewerArgs
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.util.Patterns as LinkPatterns
import com.github.terrakok.cicerone.Router as AppRouter
import com.github.terrakok.cicerone.androidx.FragmentScreen as KeyedFragmentScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Keeps no state of its own: the caller holds State, and every branch of update returns a State
 * copy together with the effects that Deps will run.
 */
object RootFlow {
    /**
     * Bundle handed to every effect lambda, so each effect reads only the dependency it needs.
     * Plain constructor parameters without val are not kept as properties and no effect can reach
     * them.
     */
    class Deps @Inject constructor(
        val inputs: RootFlow.Inputs,
        val router: AppRouter,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
        val mapViewInitializer: MapViewInitializer,
        val configProvider: ConfigProvider,
        val authManager: AuthManager,
        val homeMainFlowInputs: HomeMainFlow.Inputs,
        val appointmentDetailsInput: AppointmentDetails.Inputs,
        val appointmentListInputs: AppointmentList.Inputs,
        val accountDeletionInputs: AccountDeletionAction.Inputs,
        val splashInputs: SplashInputs,
        val splashOutputs: SplashOutputs,
        val maintenance503Notifier: Maintenance503Notifier,
        auth: Maintenance503Notifier,
        val auth401Notifier: Auth401Notifier,
        val npsSurveyHelper: NpsSurveyHelper,
        val appointmentsRepository: AppointmentsRepository,
    )

    /**
     * Built with MutableSharedFlow defaults, so nothing is replayed or buffered: an Input emitted
     * while SubscribeToInputs is not collecting is dropped, and with a collector present emit
     * suspends until it is taken.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    @Parcelize
    data class State(
        val processingState: RootFlow.State.ProcessingState = RootFlow.State.ProcessingState.Idle,
        val processed: Boolean = false,
        val authState: @RawValue AuthState = AuthState.SignedOut,
        val pendingSignInCallbackMsg: RootFlow.Msg.PendingSignInCallbackMsg? = null,
        val appStartUpConfig: RootFlow.State.AppStartUpConfig? = null,
    ) : Parcelable {

        /**
         * Records the last AppStart input applied; it stays null until the first AppStart arrives
         * and is compared by equality to drop a repeated identical start.
         */
        sealed interface AppStartUpConfig : Parcelable {
            @Parcelize
            data object Default : RootFlow.State.AppStartUpConfig

            @Parcelize
            data class ReservationCode(val code: String) : RootFlow.State.AppStartUpConfig

            @Parcelize
            data class AppointmentId(val appointmentId: String) : RootFlow.State.AppStartUpConfig
        }

        /**
         * Idle at first, Processing while a sign-out runs, Empty once the main screen has loaded
         * (with the logo position, or null when Loaded arrived without one), and Failed with the
         * throwable when reservation loading failed.
         */
        sealed class ProcessingState : Parcelable {
            @Parcelize
            data object Idle : RootFlow.State.ProcessingState()

            @Parcelize
            data object Processing : RootFlow.State.ProcessingState()

            @Parcelize
            data class Empty(val firstItemLogoPosition: Point?) : RootFlow.State.ProcessingState()

            @Parcelize
            data class Failed(val throwable: Throwable?) : RootFlow.State.ProcessingState()
        }
    }

    /**
     * Every event update accepts. Values from subscriptions, child screens and effects such as
     * RefreshBookingSummaryAfterApptUpdated and ExitAfterDelay all arrive as one of these.
     */
    sealed class Msg {
        data class InputReceived(val input: RootFlow.Input) : RootFlow.Msg()
        data class AuthStateChanged(val authState: AuthState) : RootFlow.Msg()
        /**
         * Produced only by RefreshBookingSummaryAfterApptUpdated; update forwards a success to the
         * home and list screens and shows a failure as an error alert.
         */
        data class CustomerBookingSummaryAfterApptUpdatedResult(val result: Try<CustomerBookingSummary>) : RootFlow.Msg()
        /**
         * Wraps each child screen's output type so update can route it by branch;
         * SplashScreenOutput is the one fed by an effect defined here (SubscribeToSplashOutputs).
         */
        sealed class ChildOutput : RootFlow.Msg() {
            data class HomeMainFlowOutput(val output: HomeMainFlow.Output) : RootFlow.Msg.ChildOutput()
            data class BookingFlowOutput(val output: BookingFlow.Output) : RootFlow.Msg.ChildOutput()
            data class AppointmentDetailsOutput(val output: AppointmentDetails.Output) : RootFlow.Msg.ChildOutput()
            data class AppointmentListOutput(val output: AppointmentList.Output) : RootFlow.Msg.ChildOutput()
            data class SplashScreenOutput(val output: SplashOutput) : RootFlow.Msg.ChildOutput()
            data class AppointmentLookupOutput(val output: AppointmentLookup.Output) : RootFlow.Msg.ChildOutput()
            data class AuthFlowOutput(val output: AuthFlow.Output) : RootFlow.Msg.ChildOutput()
            data class DisconnectFromBarberOutput(val output: DisconnectFromBarber.Output) : RootFlow.Msg.ChildOutput()
        }

        /**
         * Built by the two notifier subscriptions; neither case changes State.
         */
        sealed class HttpError : RootFlow.Msg() {
            data class MaintenanceHttp503Error(val text: Text) : RootFlow.Msg.HttpError()
            object AuthHttp401Error : RootFlow.Msg.HttpError()
        }

        /**
         * Both a Msg and Parcelable, so the same value can sit in State.pendingSignInCallbackMsg
         * across a save and later be fed back to update unchanged by ExitAfterDelay.
         */
        sealed class PendingSignInCallbackMsg : RootFlow.Msg(), Parcelable {
            @Parcelize
            data class BookAfterChoosingLocation(val openSearchLocation: Boolean = false) : RootFlow.Msg.PendingSignInCallbackMsg()

            @Parcelize
            data class RebookBookingOrder(val bookingOrder: BookingOrder.Booked) : RootFlow.Msg.PendingSignInCallbackMsg()

            @Parcelize
            data class RebookCustomerBooking(
                val customerBooking: CustomerBookingSummary.CustomerBooking
            ) : RootFlow.Msg.PendingSignInCallbackMsg()

            @Parcelize
            data class BookAtSpecificShop(val shop: Shop) : RootFlow.Msg.PendingSignInCallbackMsg()

            @Parcelize
            data class BookAtSpecificShopAndBarber(
                val shop: Shop,
                val barber: Barber
            ) : RootFlow.Msg.PendingSignInCallbackMsg()

            /**
             * The summary may be null and is passed as-is into AppointmentListArgs.
             */
            @Parcelize
            data class OpenAppointments(
                val customerBookingSummary: CustomerBookingSummary?,
            ) : RootFlow.Msg.PendingSignInCallbackMsg()
        }
    }

    /**
     * External inputs that arrive through Deps.inputs; AppStart is the only group, one case for a
     * plain start and one per kind of deep link.
     */
    sealed class Input {
        sealed class AppStart : RootFlow.Input() {
            data object Default : RootFlow.Input.AppStart()
            data class DeepLinkReservationCode(val code: String) : RootFlow.Input.AppStart()
            data class DeepLinkAppointmentId(val appointmentId: String) : RootFlow.Input.AppStart()
        }
    }

    /**
     * Effect objects with no parameters are singletons and the parameterised ones are data
     * classes, so inside an effect Set two equal effects collapse into one while different
     * arguments stay separate.
     */
    object Effects {
        /**
         * Effekt.create takes a lambda that returns a flow of messages; here every emitted Input
         * is wrapped in InputReceived, so update is the only place inputs are acted on.
         */
        object SubscribeToInputs : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create({ deps ->
            deps.inputs.map { RootFlow.Msg.InputReceived(it) }
        })

        /**
         * Only scheduled after the splash reports SplashRemoved, so map setup waits until the
         * splash is gone.
         */
        object InitMapView : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.mapViewInitializer.initializeMap()
            }
        )

        /**
         * filterNotNull drops null values from the auth flow, so AuthStateChanged always carries a
         * real AuthState.
         */
        object SubscribeToAuthState : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create({ deps ->
            deps.authManager.authStateFlow.filterNotNull().map { RootFlow.Msg.AuthStateChanged(it) }
        })

        /**
         * Ends the session through AuthManager; the resulting auth change returns to update
         * through SubscribeToAuthState rather than being set here.
         */
        object SendAuthManagerSignOut : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.authManager.signOut()
            }
        )

        /**
         * Starts KYC with a reservation code and a migration Customer; the only caller is the
         * appointment lookup branch, which first rejects an empty code.
         */
        data class SendAuthManagerOnKyc(
            val reservationCode: String,
            val user: com.privovik.squire.data.migration.Customer,
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.authManager.onKyc(reservationCode, user)
            }
        )

        /**
         * Stores a new reservation code in AuthManager after a booking or a successful sign-in.
         */
        data class SendAuthManagerUpdateReservationCode(
            val reservationCode: String
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.authManager.updateReservationCode(reservationCode)
            }
        )

        /**
         * The notifier's values are ignored and each one becomes the same AuthHttp401Error object,
         * so update learns only that a 401 happened.
         */
        object SubscribeToAuthHttp401Errors : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create({ deps ->
            deps.auth401Notifier.map { RootFlow.Msg.HttpError.AuthHttp401Error }
        })

        /**
         * Lets AuthManager decide how to react to a 401; update keeps State as it is.
         */
        object SendAuthManagerHandleHttp401 : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.authManager.handle401()
            }
        )

        /**
         * Tells the account-deletion action whether the main screen loaded; emit suspends on that
         * shared flow as its own configuration dictates.
         */
        data class SendAccountDeletionInput(
            val input: AccountDeletionAction.Input
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.accountDeletionInputs.emit(input)
            }
        )

        /**
         * Sends the last value in the home flow's replay cache again, so a retry repeats whatever
         * the home flow was last asked to do; when the cache is empty nothing is sent.
         */
        object ReEmitHomeMainFlowInput : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.homeMainFlowInputs.replayCache.lastOrNull()?.let { deps.homeMainFlowInputs.emit(it) }
            }
        )

        /**
         * Generic bridge from root to HomeMainFlow; most branches of update talk to the home
         * screen only through this effect.
         */
        data class SendHomeMainFlowInput(
            val input: HomeMainFlow.Input
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.homeMainFlowInputs.emit(input)
            }
        )

        /**
         * Used when the auth flow asks for a local-only sign-out, as opposed to
         * SendAuthManagerSignOut.
         */
        object SendAuthManagerSignOutLocally : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                deps.authManager.signOutLocally()
            }
        )

        /**
         * Pushes an input, for example Refresh after a reschedule, into the appointment details
         * screen.
         */
        data class SendAppointmentDetailsInput(
            val input: AppointmentDetails.Input
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps -> deps.appointmentDetailsInput.emit(input) }
        )

        /**
         * Pushes an input into the appointment list screen, used to share a refreshed booking
         * summary.
         */
        data class SendAppointmentsListInput(
            val input: AppointmentList.Input
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps -> deps.appointmentListInputs.emit(input) }
        )

        /**
         * Tells the splash screen whether the main screen loaded or failed, which drives when the
         * splash is removed or offers a retry.
         */
        data class SendSplashInput(
            val input: SplashInput,
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps -> deps.splashInputs.emit(input) }
        )

        /**
         * Splash outputs come back as ChildOutput.SplashScreenOutput so the splash branch of
         * update handles them.
         */
        object SubscribeToSplashOutputs : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create({ deps ->
            deps.splashOutputs.map { RootFlow.Msg.ChildOutput.SplashScreenOutput(it) }
        })

        /**
         * Each 503 notice carries the Text that update shows in an error alert.
         */
        object SubscribeToMaintenanceHttp503Errors : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create({ deps ->
            deps.maintenance503Notifier.map { RootFlow.Msg.HttpError.MaintenanceHttp503Error(it) }
        })

        /**
         * Runs once the splash has been removed, in the same effect Set as InitMapView.
         */
        object NotifyNpsHelperSplashScreenRemoved : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.idle(
            { deps ->
                notifyNpsHelperSplashScreenRemoved(deps)
            }
        )

        // Reloads the booking summary and reports it back as a message
        object RefreshBookingSummaryAfterApptUpdated : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.single(
            { deps ->
                RootFlow.Msg.CustomerBookingSummaryAfterApptUpdatedResult(deps.appointmentsRepository.getBookingSummary(null))
            }
        )

        /**
         * Closes the current screen after delayInMS and then, if then is set, emits it as the next
         * message. AuthFlow success uses 600 ms and passes the stored pending request, so the
         * request runs only after the auth screen is gone.
         */
        data class ExitAfterDelay(
            val delayInMS: Long = 0L,
            val then: RootFlow.Msg? = null,
        ) : Effekt<RootFlow.Deps, RootFlow.Msg> by Effekt.create(
            { deps ->
                delay(delayInMS)
                // The exit happens before the follow-up message is emitted, so navigation
                // triggered by that message starts from the screen below the auth flow.
                deps.router.exit()
                // With then null the lambda yields no flow and no message follows the exit.
                then?.let { flowOf(it) }
            }
        )
    }

    /**
     * Gates an action behind sign-in: during KYC the action is stored as pending and the auth flow
     * opens; in any other auth state, SignedOut included, the action goes straight to update's
     * PendingSignInCallbackMsg branch. Example: BookAtSpecificShop while in Kyc stores the shop
     * request and shows CHOOSE_AUTH; the same request while signed in opens booking at once.
     */
    private fun handleSignInRequest(
        state: RootFlow.State,
        msg: RootFlow.Msg.PendingSignInCallbackMsg,
    ): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> {
        return if (state.authState is AuthState.Kyc) {
            // The pending message is stored in the state passed on, so even if showSignInFlowInKyc
            // finds no KYC customer and only logs, the returned state still holds the request.
            return showSignInFlowInKyc(state.copy(pendingSignInCallbackMsg = msg))
        } else {
            // Re-enters update with the message itself, which reaches the PendingSignInCallbackMsg
            // branch and navigates.
            return RootFlow.update(msg, state)
        }
    }

    /**
     * A restored flow keeps its saved state and subscribes again, as the view model's first update does.
     */
    fun restore(state: RootFlow.State): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> = create(state, setOf(
        Effects.SubscribeToInputs, Effects.SubscribeToAuthState, Effects.SubscribeToSplashOutputs,
        Effects.SubscribeToMaintenanceHttp503Errors, Effects.SubscribeToAuthHttp401Errors,
    ))

    /**
     * Maps one message and the current state to the next state and effects; it has no side effects
     * besides Timber logging, so the caller's effect runner does all I/O and navigation.
     */
    fun update(msg: RootFlow.Msg, state: RootFlow.State): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> {
        return when (msg) {
            is RootFlow.Msg.InputReceived -> {
                // Input has only the AppStart group, so this when covers every input.
                when (val input = msg.input) {
                    is RootFlow.Input.AppStart -> {
                        // Turns each app-start input into the matching State config so it can be
                        // compared with the one already applied.
                        val startupConfig = when (input) {
                            is RootFlow.Input.AppStart.Default -> RootFlow.State.AppStartUpConfig.Default
                            is RootFlow.Input.AppStart.DeepLinkAppointmentId -> RootFlow.State.AppStartUpConfig.AppointmentId(
                                input.appointmentId
                            )

                            is RootFlow.Input.AppStart.DeepLinkReservationCode -> RootFlow.State.AppStartUpConfig.ReservationCode(
                                input.code
                            )
                        }
                        // Equality of data objects and classes makes a repeat a no-op:
                        // DeepLinkReservationCode("A") after a start already stored as
                        // ReservationCode("A") sends nothing, while a later Default differs and
                        // sends NoReservationCode.
                        if (state.appStartUpConfig == startupConfig) {
                            // It's the same input state, do nothing
                            create(state, emptySet())
                        } else {
                            // Translates the config into the home screen's input; the
                            // reservation-code case passes true as the second argument.
                            val input1 = when (startupConfig) {
                                is RootFlow.State.AppStartUpConfig.AppointmentId -> HomeMainFlow.Input.AppointmentIdFromDeepLink(
                                    startupConfig.appointmentId
                                )

                                is RootFlow.State.AppStartUpConfig.ReservationCode -> HomeMainFlow.Input.ReservationCode(
                                    startupConfig.code,
                                    true
                                )

                                is RootFlow.State.AppStartUpConfig.Default -> HomeMainFlow.Input.NoReservationCode
                            }
                            // The new config is saved before the home input is sent, so the next
                            // identical AppStart is caught by the check above.
                            withEffect(
                                state.copy(appStartUpConfig = startupConfig),
                                RootFlow.Effects.SendHomeMainFlowInput(
                                    input1
                                )
                            )
                        }
                    }
                }
            }

            is RootFlow.Msg.AuthStateChanged -> {
                // Only authState is replaced; the other fields, including any pending sign-in
                // request, are kept. The request is run once the auth flow succeeds.
                create(
                    state.copy(
                        authState = msg.authState
                    ),
                    emptySet()
                )
            }

            is RootFlow.Msg.HttpError -> {
                // Neither HTTP error changes State; each produces exactly one effect.
                when (msg) {
                    is RootFlow.Msg.HttpError.MaintenanceHttp503Error -> {
                        // Shows the maintenance text as an error alert; the lambda tells the alert
                        // effect which AlertShower inputs to use.
                        withEffect(
                            state, AlertEffects.ShowAlert(
                                msg.text,
                                AlertType.Error
                            ) { deps: RootFlow.Deps -> deps.alertShowerInputs }
                        )
                    }

                    is RootFlow.Msg.HttpError.AuthHttp401Error -> {
                        // Response to a 401 is left to AuthManager; any auth change it causes
                        // returns through the auth state subscription.
                        withEffect(state, RootFlow.Effects.SendAuthManagerHandleHttp401)
                    }
                }
            }

            is RootFlow.Msg.PendingSignInCallbackMsg -> {
                // Reached either directly from handleSignInRequest outside KYC or when
                // ExitAfterDelay emits the stored request after sign-in; each case performs the
                // navigation the request stands for.
                return when (msg) {
                    is RootFlow.Msg.PendingSignInCallbackMsg.BookAfterChoosingLocation -> showBookingFlow(
                        state,
                        BookingFlowArgs.NoLocationSelected(
                            msg.openSearchLocation
                        )
                    )

                    is RootFlow.Msg.PendingSignInCallbackMsg.RebookBookingOrder ->
                        showBookingFlow(state, BookingFlowArgs.Rebook.WithBookingOrder(msg.bookingOrder))

                    is RootFlow.Msg.PendingSignInCallbackMsg.RebookCustomerBooking ->
                        showBookingFlow(state, BookingFlowArgs.Rebook.WithCustomerBooking(msg.customerBooking))

                    is RootFlow.Msg.PendingSignInCallbackMsg.BookAtSpecificShop -> {
                        // The shop's override booking link wins over the in-app flow only when it
                        // matches Android's WEB_URL pattern.
                        val shop = msg.shop
                        // A null link, or one that does not match the pattern, makes takeIf yield
                        // null and the elvis falls back to the booking flow with the shop
                        // preselected.
                        shop.overrideBookingLink
                            ?.takeIf { LinkPatterns.WEB_URL.matcher(it).matches() }
                            ?.let { id ->
                                val screen = Screens.Android.webPage(id)
                                // Opens the override link in the app's web page screen instead of
                                // booking.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, true) { deps: RootFlow.Deps -> deps.router }
                                )
                            }
                            ?: showBookingFlow(state, BookingFlowArgs.LocationSelected(shop))
                    }

                    is RootFlow.Msg.PendingSignInCallbackMsg.BookAtSpecificShopAndBarber -> {
                        // Same override check as BookAtSpecificShop; the fallback preselects both
                        // the shop and the barber.
                        val shop = msg.shop
                        // A link failing the WEB_URL match is treated as absent, exactly like
                        // null.
                        shop.overrideBookingLink
                            ?.takeIf { LinkPatterns.WEB_URL.matcher(it).matches() }
                            ?.let { id ->
                                val screen = Screens.Android.webPage(id)
                                // The web page replaces booking, so the barber chosen in the
                                // request is not used on this path.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, true) { deps: RootFlow.Deps -> deps.router }
                                )
                            }
                            ?: showBookingFlow(
                                state,
                                BookingFlowArgs.LocationAndBarberSelected(shop, msg.barber)
                            )
                    }

                    is RootFlow.Msg.PendingSignInCallbackMsg.OpenAppointments -> {
                        // The summary, possibly null, is passed to the list screen unchanged.
                        val args =
                            AppointmentListArgs(msg.customerBookingSummary)
                        // Opens the appointment list with those args.
                        val screen = Screens.Root.appointmentsList(
                            args,
                        )
                        // State is unchanged; only the navigation effect runs.
                        withEffect(
                            state,
                            NavigationEffects.NavigateTo(screen, true) { deps: RootFlow.Deps -> deps.router }
                        )
                    }
                }
            }

            is RootFlow.Msg.ChildOutput -> {
                // Routes each child screen's output; every case returns the update for that
                // output.
                return when (msg) {
                    is RootFlow.Msg.ChildOutput.DisconnectFromBarberOutput -> {
                        // A barber disconnect signs out and refreshes home, the same as the
                        // HomeMainFlow BarberWasDisconnected output.
                        when (msg.output) {
                            is DisconnectFromBarber.Output.BarberWasDisconnected -> signOutAndRefresh(state)
                        }
                    }

                    is RootFlow.Msg.ChildOutput.BookingFlowOutput -> {
                        // Booking outputs drive home refreshes and exits. AppointmentBooked
                        // expects apptItems to be non-empty with a BookedItem first, since it
                        // reads the confirmation code from the first item through a cast.
                        when (val output = msg.output) {
                            is BookingFlow.Output.BookingFlowWasShown ->
                                create(state, emptySet())

                            is BookingFlow.Output.BookingFlowCancelled ->
                                withEffect(state, NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router })

                            is BookingFlow.Output.LocationsFilteredChanged -> {
                                // Forwards the booking flow's filter and locations so the home
                                // screen shows the same filtered list.
                                withEffect(
                                    state, RootFlow.Effects.SendHomeMainFlowInput(
                                        HomeMainFlow.Input.LocationsFilteredChanged(
                                            output.filter,
                                            output.locations,
                                        )
                                    )
                                )
                            }

                            is BookingFlow.Output.BookingFlowCompletedAndClosed -> create(
                                state,
                                setOf(
                                    RootFlow.Effects.SendHomeMainFlowInput(
                                        HomeMainFlow.Input.BookingFlowCompleted
                                    ),
                                    NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router }
                                )
                            )

                            is BookingFlow.Output.AppointmentBooked -> create(
                                state,
                                setOf(
                                    RootFlow.Effects.SendAuthManagerUpdateReservationCode(
                                        (output.booked.apptItems
                                            .first() as BookingOrder.ApptItem.BookedItem)
                                            .confirmationCode
                                    ),
                                    RootFlow.Effects.SendHomeMainFlowInput(HomeMainFlow.Input.AppointmentBookedOnFs3(output.booked)),
                                )
                            )

                            is BookingFlow.Output.AppointmentAddedToWaitingList -> {
                                // Joining a waiting list changes nothing at root; the booking
                                // flow's later close output does the exit.
                                create(state, emptySet())
                            }

                            is BookingFlow.Output.BookingFlowCompletedAndClosedAndSignIn -> {
                                // Mutable so the sign-in navigation can be added only when a
                                // usable customer exists; completion and exit are sent either way.
                                val effectsList = mutableSetOf<Effekt<Deps, Msg>>(
                                    RootFlow.Effects.SendHomeMainFlowInput(
                                        HomeMainFlow.Input.BookingFlowCompleted
                                    ),
                                    NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router }
                                )
                                // The customer is read from the KYC auth state; outside KYC this
                                // is null and no sign-in screen is added.
                                val kyc = state.authState as? AuthState.Kyc
                                // Converts the KYC customer into the Customer type the sign-in
                                // check expects.
                                val customer = kyc?.customer?.convert()
                                // Adds the phone-verification auth screen only when the helper
                                // returns one; otherwise the helper logs and the booking flow just
                                // closes.
                                getSignInFlowWithPhoneForCustomerEffect(customer)?.let(
                                    effectsList::add
                                )
                                // State is unchanged; only the collected effects run.
                                create(state, effectsList)
                            }

                            is BookingFlow.Output.BookingFlowCompletedAndClosedAndSignInWithWaitList -> {
                                // Same effects as the plain sign-in case, but the customer comes
                                // from the waiting-list output rather than from the auth state.
                                val effectsList = mutableSetOf<Effekt<Deps, Msg>>(
                                    RootFlow.Effects.SendHomeMainFlowInput(
                                        HomeMainFlow.Input.BookingFlowCompleted
                                    ),
                                    NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router }
                                )
                                // The output's customer is used directly, so this path works
                                // whatever the current auth state is.
                                val customer = output.customer
                                getSignInFlowWithPhoneForCustomerEffect(customer)?.let(
                                    effectsList::add
                                )
                                // Returns the completion, exit and, if any, the sign-in
                                // navigation.
                                create(state, effectsList)
                            }

                            is BookingFlow.Output.AppointmentRescheduled -> create(
                                state,
                                setOf(
                                    NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router },
                                    RootFlow.Effects.SendHomeMainFlowInput(HomeMainFlow.Input.Refresh),
                                    RootFlow.Effects.SendAppointmentDetailsInput(AppointmentDetails.Input.Refresh),
                                )
                            )
                        }
                    }

                    is RootFlow.Msg.ChildOutput.HomeMainFlowOutput -> {
                        // Captured once for the OpenAppointments check below.
                        val authState = state.authState
                        // Loaded and LogoPositionLoaded set Empty (null or the logo point) and
                        // report success to account deletion and splash; LocationsLoaded reports
                        // the same success without touching State; ReservationLoadingFailed stores
                        // Failed and reports failure with the throwable. SignOut marks Processing
                        // with processed false, signs out and resets the home location filter.
                        when (val output = msg.output) {
                            is HomeMainFlow.Output.Loaded -> create(
                                state.copy(
                                    processingState = RootFlow.State.ProcessingState.Empty(
                                        null
                                    )
                                ),
                                setOf(
                                    RootFlow.Effects.SendAccountDeletionInput(
                                        AccountDeletionAction.Input.MainScreenLoadSuccessfully
                                    ),
                                    RootFlow.Effects.SendSplashInput(
                                        SplashInput
                                            .MainScreenLoadSuccessfully
                                    ),
                                )
                            )

                            is HomeMainFlow.Output.Navigation.OpenSignInWithKyc -> {
                                // Opens sign-in without storing a pending request, so nothing new
                                // is replayed after this sign-in succeeds.
                                showSignInFlowInKyc(state)
                            }

                            is HomeMainFlow.Output.LogoPositionLoaded -> create(
                                state.copy(
                                    processingState = RootFlow.State.ProcessingState.Empty(
                                        output.point
                                    )
                                ),
                                setOf(
                                    RootFlow.Effects.SendAccountDeletionInput(
                                        AccountDeletionAction.Input.MainScreenLoadSuccessfully
                                    ),
                                    RootFlow.Effects.SendSplashInput(
                                        SplashInput
                                            .MainScreenLoadSuccessfully
                                    ),
                                )
                            )
                            is HomeMainFlow.Output.LocationsLoaded -> create(
                                state,
                                setOf(
                                    RootFlow.Effects.SendAccountDeletionInput(
                                        AccountDeletionAction.Input.MainScreenLoadSuccessfully
                                    ),
                                    RootFlow.Effects.SendSplashInput(
                                        SplashInput
                                            .MainScreenLoadSuccessfully
                                    ),
                                )
                            )

                            is HomeMainFlow.Output.ReservationLoadingFailed -> create(
                                state.copy(
                                    processingState = RootFlow.State.ProcessingState.Failed(
                                        output.throwable
                                    )
                                ),
                                setOf(
                                    RootFlow.Effects.SendAccountDeletionInput(
                                        AccountDeletionAction.Input.MainScreenLoadFailed
                                    ),
                                    RootFlow.Effects.SendSplashInput(
                                        SplashInput
                                            .MainScreenLoadFailed(output.throwable)
                                    )
                                )
                            )

                            is HomeMainFlow.Output.BookAfterChoosingLocation -> {
                                // Booking is gated by KYC: during KYC sign-in is asked first and
                                // booking resumes afterwards.
                                handleSignInRequest(
                                    state,
                                    RootFlow.Msg.PendingSignInCallbackMsg.BookAfterChoosingLocation(
                                        output.openSearchLocation
                                    ),
                                )
                            }

                            is HomeMainFlow.Output.Rebook -> {
                                // Rebooking a past booking goes through the same KYC gate.
                                handleSignInRequest(
                                    state,
                                    RootFlow.Msg.PendingSignInCallbackMsg.RebookCustomerBooking(output.booking),
                                )
                            }

                            is HomeMainFlow.Output.BookAtSpecificShop -> {
                                // Gated shop booking; after the gate the override-link check above
                                // decides between web page and booking flow.
                                handleSignInRequest(
                                    state,
                                    RootFlow.Msg.PendingSignInCallbackMsg.BookAtSpecificShop(output.shop),
                                )
                            }

                            is HomeMainFlow.Output.BookAtSpecificShopAndBarber -> {
                                // Gated shop-and-barber booking with the same override-link check
                                // afterwards.
                                handleSignInRequest(
                                    state,
                                    RootFlow.Msg.PendingSignInCallbackMsg.BookAtSpecificShopAndBarber(
                                        output.shop,
                                        output.barber
                                    ),
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenAppointments -> {
                                // Opening appointments when signed out is logged as an assertion
                                // and ignored; every other auth state goes through the KYC gate.
                                if (authState is AuthState.SignedOut) {
                                    // The exception is created only for logging and never thrown.
                                    val assertionException = AssertionException(
                                        "Asked to do something that needs to be signed in, but we are signed out"
                                    )
                                    // Logged to Timber as an error with the assertion attached.
                                    Timber.e(
                                        assertionException
                                    )
                                    // No state change and no effects.
                                    create(state, emptySet())
                                } else {
                                    // During KYC this asks for sign-in first; otherwise the list
                                    // opens at once.
                                    handleSignInRequest(
                                        state,
                                        RootFlow.Msg.PendingSignInCallbackMsg.OpenAppointments(
                                            output.summary
                                        ),
                                    )
                                }
                            }

                            is HomeMainFlow.Output.Navigation.OpenLookUpAppointment -> {
                                // Appointment lookup needs no sign-in, so it is opened directly.
                                val screen = Screens.Root.appointmentLookup()
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenAppointment -> {
                                // A booking with a sale order id is opened by that id; only
                                // without one is the appointment id used.
                                val args = if (output.appointment.saleOrderId != null) {
                                    AppointmentDetailsArgs
                                        .SaleOrderId(output.appointment.saleOrderId)
                                } else {
                                    AppointmentDetailsArgs
                                        .AppointmentId(
                                            output.appointment.id
                                        )
                                }
                                // Builds the details screen from whichever id was chosen.
                                val screen = Screens.Root.appointmentDetails(
                                    args
                                )
                                // State is unchanged; only the navigation runs.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, true) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenWebView -> {
                                // Title and url from the home output go straight into the web
                                // viewer.
                                val args = WebViewerArgs(
                                    output.title,
                                    output.url,
                                )
                                // Builds the root web viewer screen for those args.
                                val screen = Screens.Root.webViewer(args)
                                // Navigates with false as the flag, unlike the booking and details
                                // screens which pass true.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenCreditCards -> {
                                // Opens the payment cards flow from the account screens.
                                val screen = Screens.Account.paymentCardsFlow()
                                // State stays as is; only navigation happens.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenSignUpOrSignInChooser -> {
                                // Opens the auth flow with default args, not the KYC variant, so
                                // no customer is preset.
                                val screen = Screens.Auth.authFlow(AuthFlowArgs.Default)
                                // No pending request is stored here, so success after this sign-in
                                // replays only what an earlier gate stored.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.DisconnectFromBarber -> {
                                // The string is the Cicerone screen key paired with a factory that
                                // creates a new DisconnectFromBarberFragment each time the screen
                                // is opened.
                                val screen = KeyedFragmentScreen("DisconnectFromBarberFragment") { DisconnectFromBarberFragment() }
                                // The fragment reports back through DisconnectFromBarberOutput,
                                // handled in the ChildOutput branch.
                                withEffect(
                                    state,
                                    NavigationEffects
                                        .NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.Navigation.SignOut -> {
                                // Clear location filter
                                create(
                                    state.copy(
                                        processingState = RootFlow.State.ProcessingState.Processing,
                                        processed = false
                                    ),
                                    setOf(
                                        RootFlow.Effects.SendAuthManagerSignOut,
                                        RootFlow.Effects.SendHomeMainFlowInput(
                                            HomeMainFlow.Input.SetLocationFilter(
                                                LocationFilter()
                                            )
                                        )
                                    )
                                )
                            }

                            is HomeMainFlow.Output.Navigation.OpenProfile -> {
                                // Keyed the same way as the disconnect screen, with a factory that
                                // builds AccountFlowFragment.
                                val screen = KeyedFragmentScreen("AccountFlow") { AccountFlowFragment() }
                                // Profile opens with no state change.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, false) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is HomeMainFlow.Output.BarberWasDisconnected ->
                                signOutAndRefresh(state)
                        }
                    }

                    is RootFlow.Msg.ChildOutput.AppointmentDetailsOutput -> {
                        // Cancel and reschedule results both reload the booking summary through
                        // RefreshBookingSummaryAfterApptUpdated, whose result message then updates
                        // home and list.
                        when (val output = msg.output) {
                            is AppointmentDetails.Output.Rebook -> {
                                // Rebook closes the details screen and opens a booking flow
                                // rebooking that order, both in one effect Set.
                                create(
                                    state,
                                    setOf(
                                        NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router },
                                        NavigationEffects.NavigateTo(
                                            Screens.BookingV3.flow(BookingFlowArgs.Rebook.WithBookingOrder(output.bookingOrder)),
                                            true
                                        ) { deps: RootFlow.Deps -> deps.router },
                                    )
                                )
                            }

                            is AppointmentDetails.Output.Reschedule -> {
                                // Reschedule opens the booking flow on top of details; the booking
                                // flow's AppointmentRescheduled output later exits it and
                                // refreshes home and details.
                                create(
                                    state,
                                    setOf(
                                        NavigationEffects.NavigateTo(
                                            Screens.BookingV3.flow(BookingFlowArgs.Reschedule(output.bookingOrder)),
                                            false
                                        ) { deps: RootFlow.Deps -> deps.router }
                                    )
                                )
                            }

                            is AppointmentDetails.Output.SignIn -> {
                                // Sign-in from details uses the KYC customer; outside KYC it only
                                // logs.
                                showSignInFlowInKyc(state)
                            }

                            is AppointmentDetails.Output.AppointmentCancelled -> withEffect(
                                state,
                                RootFlow.Effects.RefreshBookingSummaryAfterApptUpdated
                            )
                            is AppointmentDetails.Output.AppointmentRescheduled -> withEffect(
                                state,
                                RootFlow.Effects.RefreshBookingSummaryAfterApptUpdated
                            )
                        }
                    }

                    is RootFlow.Msg.ChildOutput.AppointmentListOutput -> {
                        // List outputs either open one booking or start a new gated booking.
                        when (val output = msg.output) {
                            is AppointmentList.Output.BookingSelected -> {
                                // The selected booking's appointment decides which details id to
                                // use.
                                val booking = output.booking.appointment
                                // As for home, the sale order id is preferred over the appointment
                                // id when present.
                                val args = if (booking.saleOrderId != null) {
                                    AppointmentDetailsArgs
                                        .SaleOrderId(booking.saleOrderId)
                                } else {
                                    AppointmentDetailsArgs
                                        .AppointmentId(booking.id)
                                }
                                // Builds the details screen for the chosen id.
                                val screen = Screens.Root.appointmentDetails(args)
                                // State is unchanged; only navigation runs.
                                withEffect(
                                    state,
                                    NavigationEffects.NavigateTo(screen, true) { deps: RootFlow.Deps -> deps.router }
                                )
                            }

                            is AppointmentList.Output.OnBookNewAppointment ->
                                handleSignInRequest(
                                    state,
                                    RootFlow.Msg.PendingSignInCallbackMsg.BookAfterChoosingLocation()
                                )
                        }
                    }

                    is RootFlow.Msg.ChildOutput.SplashScreenOutput -> {
                        // SplashRemoved starts map setup and notifies the NPS helper;
                        // RetryContentLoad re-sends the home flow's last input.
                        when (msg.output) {
                            is SplashOutput.SplashRemoved -> create(
                                state,
                                setOf(
                                    Effects.InitMapView,
                                    RootFlow.Effects.NotifyNpsHelperSplashScreenRemoved
                                )
                            )

                            is SplashOutput.RetryContentLoad -> withEffect(
                                state,
                                RootFlow.Effects.ReEmitHomeMainFlowInput
                            )
                        }
                    }

                    is RootFlow.Msg.ChildOutput.AppointmentLookupOutput -> {
                        // Only BookingFound is handled; it starts KYC for the found appointment's
                        // customer.
                        when (val output = msg.output) {
                            is AppointmentLookup.Output.BookingFound -> {
                                // Null when the lookup result has no booking or the booking has no
                                // appointment.
                                val appt = output.booking.booking?.appointment
                                // Message for the null case; it includes the whole output in the
                                // log text.
                                val errorMsg = "Null appt after lookup $output"
                                // Three outcomes: no appointment, an appointment with a customer,
                                // or one without a customer; only the middle one has effects.
                                when {
                                    // No appointment means nothing can be started, so the state is
                                    // returned as it is.
                                    appt == null -> {
                                        // Logged as an assertion error, not thrown.
                                        Timber.e(AssertionException(errorMsg))
                                        // No effects on this path.
                                        create(state, emptySet())
                                    }

                                    // Kotlin smart-casts appt to non-null here because the first
                                    // branch already returned for null.
                                    appt.customer != null -> {
                                        // Converts the lookup customer into the migration Customer
                                        // that AuthManager.onKyc takes.
                                        val customer = appt.customer
                                            .let(::toMigrationCustomer)
                                        // Reads the reservation code, rejecting an empty one
                                        // before KYC can start.
                                        val reservationCode = appt.reservationCode
                                            .takeIf { it.isNotEmpty() }
                                            ?: return create<RootFlow.State, RootFlow.Msg, RootFlow.Deps>(state, emptySet()).also {
                                                // When the appointment's reservation code is empty,
                                                // an error is logged and KYC is not started. This
                                                // means SendAuthManagerOnKyc is never given an
                                                // empty code on this path.
                                                Timber.e("Waiting list reservation codes must be connected")
                                            }
                                        // Starts KYC, gives the found booking summary to home and
                                        // closes the lookup screen, all in one effect Set.
                                        create(
                                            state,
                                            setOf(
                                                Effects.SendAuthManagerOnKyc(
                                                    reservationCode,
                                                    customer,
                                                ),
                                                Effects.SendHomeMainFlowInput(
                                                    HomeMainFlow.Input.CustomerBookingSummaryUpdated(
                                                        output.booking
                                                    )
                                                ),
                                                NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router },
                                            )
                                        )
                                    }

                                    else -> {
                                        // An appointment without a customer cannot start KYC, so
                                        // it is logged and ignored.
                                        Timber.e(AssertionException("Customer must not be null"))
                                        // State and effects stay unchanged.
                                        create(state, emptySet())
                                    }
                                }
                            }
                        }
                    }

                    is RootFlow.Msg.ChildOutput.AuthFlowOutput -> {
                        // Handles the auth screen's result: local sign-out, success, or
                        // cancellation.
                        when (val output = msg.output) {
                            is AuthFlow.Output.SignOutLocally -> {
                                // Only AuthManager is told; the auth state change comes back
                                // through the subscription.
                                withEffect(state, RootFlow.Effects.SendAuthManagerSignOutLocally)
                            }

                            is AuthFlow.Output.Success -> {
                                // The new state clears the pending request, while the effects
                                // below still read it from the old state, so it is replayed
                                // exactly once.
                                create(
                                    state.copy(pendingSignInCallbackMsg = null),
                                    mutableSetOf<Effekt<RootFlow.Deps, RootFlow.Msg>>()
                                        .apply {
                                            // Any of booking, appointment or reservation code may
                                            // be missing, giving null.
                                            val code = output.customerBookingSummary
                                                .booking
                                                ?.appointment
                                                ?.reservationCode
                                            // A null or empty code leaves AuthManager's stored
                                            // code as it is.
                                            if (!code.isNullOrEmpty()) {
                                                // Only a non-empty code is sent to AuthManager.
                                                add(
                                                    RootFlow.Effects.SendAuthManagerUpdateReservationCode(
                                                        reservationCode = code
                                                    )
                                                )
                                            }
                                            // The home screen receives the signed-in summary
                                            // before the scroll request.
                                            add(
                                                RootFlow.Effects.SendHomeMainFlowInput(
                                                    HomeMainFlow.Input.CustomerBookingSummaryUpdated(
                                                        output.customerBookingSummary
                                                    )
                                                )
                                            )
                                            // Both home inputs are data class instances with
                                            // different inputs, so the Set keeps both.
                                            add(
                                                RootFlow.Effects.SendHomeMainFlowInput(
                                                    input = HomeMainFlow.Input.ScrollToTop,
                                                )
                                            )
                                            // Example: after a gated BookAtSpecificShop, this
                                            // waits 600 ms, closes the auth screen and emits that
                                            // request, which then opens booking; with no pending
                                            // request it only closes the screen.
                                            add(
                                                RootFlow.Effects.ExitAfterDelay(
                                                    delayInMS = 600L,
                                                    then = state.pendingSignInCallbackMsg
                                                )
                                            )
                                        }
                                )
                            }

                            is AuthFlow.Output.CancelFLow -> {
                                // Cancelling drops the pending request, so the gated action is not
                                // replayed later, and closes the auth screen.
                                withEffect(state.copy(pendingSignInCallbackMsg = null), NavigationEffects.Exit { deps: RootFlow.Deps -> deps.router })
                            }
                        }
                    }
                }
            }

            is RootFlow.Msg.CustomerBookingSummaryAfterApptUpdatedResult -> {
                // Try holds either the refreshed summary or the error from the repository call.
                when (val result = msg.result) {
                    is Try.Success -> {
                        // The same summary goes to both home and the appointment list so they show
                        // the same data.
                        create(
                            state,
                            setOf(
                                Effects.SendHomeMainFlowInput(
                                    HomeMainFlow.Input.CustomerBookingSummaryUpdated(
                                        result.value
                                    )
                                ),
                                Effects.SendAppointmentsListInput(
                                    AppointmentList.Input.CustomerBookingSummaryUpdated(
                                        result.value
                                    )
                                )
                            )
                        )
                    }

                    is Try.Failure -> {
                        // The pair gives the error alert both the alert shower inputs and the
                        // error delegate.
                        withEffect(
                            state,
                            AlertEffects.ShowError(result.error) { deps: RootFlow.Deps -> deps.alertShowerInputs to deps.errorDelegate }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the phone-verification auth screen for a customer, or returns null and logs when the
     * customer cannot be verified.
     */
    private fun getSignInFlowWithPhoneForCustomerEffect(customer: Customer?): Effekt<Deps, Msg>? {
        // A customer qualifies only with a non-empty id and a phone that is non-null and whose
        // E.164 form is non-empty. Example: id "" or a null phone both give null here.
        val secureCustomer = customer?.takeIf { it.id.isNotEmpty() && !it.phone?.toE164().isNullOrEmpty() }
        // Two outcomes: a navigation effect for a qualifying customer, or null.
        return when {
            // Opens the KYC auth flow in VERIFY_PHONE mode for that customer, with false as the
            // navigation flag.
            secureCustomer != null -> NavigationEffects.NavigateTo(
                Screens.Auth.authFlow(
                    AuthFlowArgs.Kyc(
                        SignInArgs.Kyc(
                            secureCustomer,
                            SignInArgs.Kyc.KycType.VERIFY_PHONE
                        )
                    )
                ),
                false
            ) { deps: RootFlow.Deps -> deps.router }

            else -> null.also {
                // The null result is logged as an assertion error; the caller then skips the
                // sign-in screen.
                Timber.e(
                    AssertionException("Asked to sign in at the end of the booking flow, but customer id or phone is empty")
                )
            }
        }
    }

    /**
     * Shared by both barber-disconnect outputs: marks the state Processing with processed false,
     * signs out and asks home to refresh.
     */
    private fun signOutAndRefresh(state: RootFlow.State): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> {
        // Both effects go in one Set with the reset state; sign-out's auth change returns later
        // through the subscription.
        return create(
            state.copy(
                processingState = RootFlow.State.ProcessingState.Processing,
                processed = false
            ),
            setOf(
                RootFlow.Effects.SendAuthManagerSignOut,
                RootFlow.Effects.SendHomeMainFlowInput(
                    HomeMainFlow.Input.Refresh
                )
            )
        )
    }

    //region Navigation
    private fun showBookingFlow(
        state: RootFlow.State,
        args: BookingFlowArgs,
    ): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> {
        // Every booking entry point goes through here, so all of them open the booking flow with
        // true as the navigation flag.
        return withEffect(
            state,
            NavigationEffects.NavigateTo(
                Screens.BookingV3.flow(args),
                true
            ) { deps: RootFlow.Deps -> deps.router }
        )
    }

    /**
     * Opens the auth flow in CHOOSE_AUTH mode for the KYC customer; outside KYC, or when the KYC
     * customer is null, it only logs and returns the given state unchanged.
     */
    private fun showSignInFlowInKyc(state: RootFlow.State): Upd<RootFlow.State, RootFlow.Msg, RootFlow.Deps> {
        // The safe cast yields null for any non-KYC auth state, which leads to the fallback below.
        return (state.authState as? AuthState.Kyc)
            ?.customer
            ?.run { AuthFlowArgs.Kyc(SignInArgs.Kyc(convert(), SignInArgs.Kyc.KycType.CHOOSE_AUTH)) }
            ?.let { authFlowArgs ->
                withEffect(
                    state,
                    NavigationEffects.NavigateTo(Screens.Auth.authFlow(authFlowArgs), false) { deps: RootFlow.Deps -> deps.router }
                )
            }
            ?: run {
                // Built only to be logged; update never throws it.
                val assertionException = AssertionException(
                    "Asked to show sign in from KYC, but we are not in KYC"
                )
                // Recorded through Timber as an error.
                Timber.e(assertionException)
                // The returned state is the one passed in, which may already hold a pending
                // request set by handleSignInRequest.
                create(state, emptySet())
            }
    }

    //endregion

}
