/*
 * Holds the home flow's update function and the message, input, output, state and effect types it
 * uses. update routes every Msg. Auth changes set the drawer button and, when the kind of auth
 * changes, schedule CheckAuthStateAndLaunchFirstScreen. Loaded data and child events either
 * replace the root screen through NavigationEffects.NewRoot or become an Output that NotifyParent
 * hands to ParentListener. Host commands arrive on the Inputs shared flow and go through
 * handleInput; child components' events arrive wrapped in Msg.ChildOutput and go through the
 * handle*Output functions. The companion's rootScreen, authRoute and loadReservation turn
 * repository results into the messages that update then maps onto screens.
 */
package com.privovik.squire.screens.home.main_flow

import android.content.Context
import android.content.SharedPreferences
import com.privovik.common.Point
import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.external.EmailCreator
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.toothpick.InjectableBoolean
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.TransientParceler
import com.privovik.features.referrer.GooglePlayReferrerService
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.search.storage.location.LocationFilter
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.screens.home.appointments.HomeAppointments
import com.privovik.squire.screens.home.appointments.HomeAppointmentsFragment
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import com.privovik.squire.screens.home.locations.HomeLocations
import com.privovik.squire.screens.home.locations.HomeLocationsFragment
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber
import com.privovik.squire.screens.home.personalapp.barber.HomeBarberArgs
import com.privovik.squire.screens.home.personalapp.barber.HomeBarberFragment
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarber
import com.privovik.squire.screens.home.personalapp.welcome.HomeWelcomeBarberFragment
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.surveys.headless.NpsSurveyHelper
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import navigation.Navigator
import com.github.terrakok.cicerone.Screen

/**
 * Host of the home screens. It watches the auth state and the customer, picks the home screen
 * (locations, appointments, or the personal app's barber or welcome page) and turns the drawer's
 * and the children's events into outputs for the root flow.
 */
object HomeMainFlow {

    /**
     * Returns the next state with its effects and performs nothing itself. Most branches keep the
     * state and only schedule effects. Msg is a plain interface, not a sealed one, so the final
     * else is needed; it leaves the state unchanged for any Msg implementation not listed.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.InputReceived -> handleInput(msg.input, state)
            is Msg.AuthStateChanged -> {
                // Maps each auth kind to the drawer button: SignedOut gives SignInOrSignUp, Kyc
                // gives SignIn and SignedIn gives Menu. The when has no else, so these branches
                // must cover every AuthState subtype.
                val buttonState = when (msg.authState) {
                    is AuthState.SignedOut -> State.ButtonState.SignInOrSignUp
                    is AuthState.Kyc -> State.ButtonState.SignIn
                    is AuthState.SignedIn -> State.ButtonState.Menu
                }
                // Only a change of kind (signed out, KYC, signed in) picks the first screen again.
                if (state.authState != null && state.authState::class == msg.authState::class) {
                    // Reached when a SignedIn value is replaced by another SignedIn, for example.
                    // The new value and button are stored, but no screen is relaunched.
                    create(state.copy(authState = msg.authState, buttonState = buttonState), emptySet())
                } else {
                    // Reached on the first auth event, when authState is still null, or on a kind
                    // change such as Kyc to SignedIn. Both cases pick the first screen again.
                    withEffect(
                        state.copy(authState = msg.authState, buttonState = buttonState),
                        Effects.CheckAuthStateAndLaunchFirstScreen
                    )
                }
            }
            is Msg.CustomerUpdated -> create(state.copy(customerInfo = msg.customer), emptySet())
            is Msg.CustomerManuallyRefreshed -> when (val result = msg.result) {
                is Try.Success -> withEffect(state, Effects.CheckAuthStateAndLaunchFirstScreen)
                is Try.Failure -> withEffect(state, AlertEffects.ShowError(result.error) { deps: Deps -> deps.customerManuallyRefreshedDeps() })
            }
            is Msg.OpenRootScreen -> create(
                state,
                setOf(
                    NavigationEffects.NewRoot(msg.screen, HandleOpenRootScreenSelector.instance),
                    Effects.NotifyParent(Output.Loaded)
                )
            )
            is Msg.OpenAppointment -> withEffect(state, Effects.LoadAndOpenAppointment(msg.appointmentId))
            is Msg.ReservationLoaded -> create(
                state.copy(summary = msg.summary, personalAppConfig = msg.personalAppConfig),
                setOf(
                    NavigationEffects.NewRoot(homeScreen(state.isPersonalApp, msg.summary, msg.personalAppConfig), HandleReservationLoadedSelector.instance),
                    Effects.NotifyParent(Output.Loaded)
                )
            )
            is Msg.ReservationLoadingFailed -> withEffect(state, Effects.NotifyParent(Output.ReservationLoadingFailed(msg.error)))
            is Msg.DeeplinkAuthError -> create(
                state,
                setOf(
                    AlertEffects.ShowError(IllegalStateException("Appointment belongs to another customer")) { deps: Deps ->
                        deps.deepLinkAuthErrorDeps()
                    },
                    Effects.CheckAuthStateAndLaunchFirstScreen
                )
            )
            is Msg.AppointmentLoadingFailed -> create(
                state,
                setOf(
                    AlertEffects.ShowError(msg.error) { deps: Deps -> deps.appointmentLoadingFailedDeps() },
                    Effects.CheckAuthStateAndLaunchFirstScreen
                )
            )
            is Msg.OnSignInOrSignUpClicked -> withEffect(
                state,
                Effects.NotifyParent(
                    if (state.authState is AuthState.Kyc) Output.Navigation.OpenSignInWithKyc
                    else Output.Navigation.OpenSignUpOrSignInChooser
                )
            )
            is Msg.OnProfileClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.OpenProfile))
            is Msg.OnSignOutClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.SignOut))
            is Msg.OnAppointmentsClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.OpenAppointments(state.summary)))
            is Msg.OnCreditCardsClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.OpenCreditCards))
            is Msg.OnSupportClicked -> withEffect(state, Effects.OpenSupport)
            is Msg.OnDisconnectClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.DisconnectFromBarber))
            is Msg.OnOpenWebViewClicked -> withEffect(state, Effects.NotifyParent(Output.Navigation.OpenWebView(msg.title, msg.url)))
            is Msg.ChildOutput.HomeAppointmentsOutput -> handleHomeAppointmentsOutput(msg.output, state)
            is Msg.ChildOutput.HomeLocationsOutput -> handleHomeLocationsOutput(msg.output, state)
            is Msg.ChildOutput.HomeBarberOutput -> handleHomeBarberOutput(msg.output, state)
            is Msg.ChildOutput.HomeWelcomeBarberOutput -> when (val output = msg.output) {
                is HomeWelcomeBarber.Output.Loaded -> withEffect(state, Effects.NotifyParent(Output.Loaded))
                is HomeWelcomeBarber.Output.ConnectToMyBarber -> connectToBarber(output.config, state)
            }
            is Msg.ChildOutput.SearchForProfessionalOutput -> when (val output = msg.output) {
                is SearchForProfessional.Output.TryToConnectAgain -> withEffect(
                    state,
                    NavigationEffects.NewRoot(welcomeScreen(), HandleSearchForProfessionalOutputSelector.instance)
                )
                is SearchForProfessional.Output.ConnectToProfessional -> connectToBarber(output.config, state)
            }
            is Msg.LocationPermissionsFinished -> withEffect(
                state,
                Effects.SendHomeLocationsInput(HomeLocations.Input.CheckPermissions)
            )
            else -> create(state, emptySet())
        }

    /**
     * Input is sealed, so this when has no else, and a new Input subtype will not compile until it
     * gets a branch here.
     */
    private fun handleInput(input: Input, state: State): Upd<State, Msg, Deps> =
        when (input) {
            is Input.AppointmentIdFromDeepLink -> withEffect(state, Effects.LoadAndOpenAppointment(input.appointmentId))
            is Input.ReservationCode -> withEffect(state, Effects.LoadReservation(input.code, null, input.notifyParentsIfError))
            is Input.NoReservationCode, is Input.Refresh, is Input.AppointmentBookedOnFs3 ->
                withEffect(state, Effects.CheckAuthStateAndLaunchFirstScreen)
            is Input.BookingFlowCompleted -> create(
                state,
                setOf(Effects.NotifyBookingFlowCompleted, Effects.CheckAuthStateAndLaunchFirstScreen)
            )
            is Input.LocationsFilteredChanged -> withEffect(
                state,
                Effects.SendHomeLocationsInput(HomeLocations.Input.LocationsFilteredChanged(input.filter, input.locations))
            )
            is Input.SetLocationFilter -> withEffect(
                state,
                Effects.SendHomeLocationsInput(HomeLocations.Input.SetLocationFilterWithoutReloading(input.filter))
            )
            is Input.CustomerBookingSummaryUpdated -> withEffect(
                state.copy(summary = input.summary),
                NavigationEffects.NewRoot(homeScreen(state.isPersonalApp, input.summary, state.personalAppConfig), HandleReservationLoadedSelector.instance)
            )
            is Input.ScrollToTop -> create(state.copy(scrollToTopEvent = Event(ParcelableUnit)), emptySet())
        }

    /**
     * Converts appointment-screen events into parent outputs, except Refresh, which reloads the
     * customer here through RefreshCustomer.
     */
    private fun handleHomeAppointmentsOutput(output: HomeAppointments.Output, state: State): Upd<State, Msg, Deps> =
        when (output) {
            is HomeAppointments.Output.OpenAppointment ->
                withEffect(state, Effects.NotifyParent(Output.Navigation.OpenAppointment(output.appointment)))
            is HomeAppointments.Output.ViewAppointments ->
                withEffect(state, Effects.NotifyParent(Output.Navigation.OpenAppointments(output.customerBookingSummary)))
            is HomeAppointments.Output.Rebook -> withEffect(state, Effects.NotifyParent(Output.Rebook(output.customerBooking)))
            is HomeAppointments.Output.BookAtShop -> withEffect(
                state,
                Effects.NotifyParent(output.shop?.let { Output.BookAtSpecificShop(it) } ?: Output.BookAfterChoosingLocation(false))
            )
            is HomeAppointments.Output.Refresh -> withEffect(state, Effects.RefreshCustomer)
        }

    /**
     * LoadFailed from the shop list is reported to the parent as ReservationLoadingFailed.
     * ShowLocations and SearchLocations differ only in the openSearchLocation flag, false and
     * true.
     */
    private fun handleHomeLocationsOutput(output: HomeLocations.Output, state: State): Upd<State, Msg, Deps> =
        when (output) {
            is HomeLocations.Output.LoadedLocations -> withEffect(state, Effects.NotifyParent(Output.LocationsLoaded))
            is HomeLocations.Output.LoadedLogoPosition -> withEffect(state, Effects.NotifyParent(Output.LogoPositionLoaded(output.point)))
            is HomeLocations.Output.LoadFailed -> withEffect(state, Effects.NotifyParent(Output.ReservationLoadingFailed(output.error)))
            is HomeLocations.Output.LookUpAppointment -> withEffect(state, Effects.NotifyParent(Output.Navigation.OpenLookUpAppointment))
            is HomeLocations.Output.SelectShopForBooking -> withEffect(state, Effects.NotifyParent(Output.BookAtSpecificShop(output.shop)))
            is HomeLocations.Output.ShowLocations -> withEffect(state, Effects.NotifyParent(Output.BookAfterChoosingLocation(false)))
            is HomeLocations.Output.SearchLocations -> withEffect(state, Effects.NotifyParent(Output.BookAfterChoosingLocation(true)))
            // The permission screen reports back through Permissions.PermissionsListener.
            is HomeLocations.Output.ShowLocationPermissions -> create(state, emptySet())
        }

    /**
     * Converts barber-page events into parent outputs. OpenBookingInfo needs at least one
     * appointment in the booking, since first() throws NoSuchElementException on an empty list.
     */
    private fun handleHomeBarberOutput(output: HomeBarber.Output, state: State): Upd<State, Msg, Deps> =
        when (output) {
            is HomeBarber.Output.BookShopAndBarber ->
                withEffect(state, Effects.NotifyParent(Output.BookAtSpecificShopAndBarber(output.shop, output.barber)))
            is HomeBarber.Output.ViewAppointments ->
                withEffect(state, Effects.NotifyParent(Output.Navigation.OpenAppointments(output.summary)))
            is HomeBarber.Output.OpenBookingInfo -> withEffect(
                state,
                Effects.NotifyParent(Output.Navigation.OpenAppointment(output.booking.appointments.first()))
            )
            is HomeBarber.Output.BarberWasDisconnected -> withEffect(state, Effects.NotifyParent(Output.BarberWasDisconnected))
            is HomeBarber.Output.LoadFailed -> withEffect(state, Effects.NotifyParent(Output.ReservationLoadingFailed(output.throwable)))
            is HomeBarber.Output.LoadedBarberInfo -> withEffect(state, Effects.NotifyParent(Output.Loaded))
            is HomeBarber.Output.CanShowUpActions -> create(state, emptySet())
        }

    /**
     * Stores the config in state, persists it through SavePersonalAppConfig, and makes the barber
     * page the root with the current summary, which may be null.
     */
    private fun connectToBarber(config: PersonalAppConfig.FullPersonalAppConfig, state: State): Upd<State, Msg, Deps> =
        create(
            state.copy(personalAppConfig = config),
            setOf(
                Effects.SavePersonalAppConfig(config),
                NavigationEffects.NewRoot(barberScreen(HomeBarberArgs(config, state.summary)), { deps: Deps -> deps.connectToMyBarberDeps() })
            )
        )

    /**
     * The personal app's home is the connected barber's page (with the customer's bookings), else the
     * welcome page; the customers' app shows the appointments when there are bookings, else the shops.
     */
    private fun homeScreen(isPersonalApp: Boolean, summary: CustomerBookingSummary?, config: PersonalAppConfig? = null): Screen =
        if (isPersonalApp) {
            // A config present opens the barber page with the summary, which may be null; with no
            // config the welcome page opens and the summary is not used.
            config?.let { barberScreen(HomeBarberArgs(it, summary)) } ?: welcomeScreen()
        } else if (summary != null && summary.allBookings.isNotEmpty()) {
            // Reached only in the customers' app with at least one entry in allBookings.
            val args = HomeAppointmentsArgs(summary)
            SquireFragmentScreen(args) { HomeAppointmentsFragment.newInstance(it) }
        } else {
            // A null summary or an empty booking list, such as a customer with zero bookings,
            // lands on the shop list.
            SquireFragmentScreen<Void?>(null) { HomeLocationsFragment.newInstance() }
        }

    private fun barberScreen(args: HomeBarberArgs): Screen = SquireFragmentScreen(args) { HomeBarberFragment.newInstance(it) }

    private fun welcomeScreen(): Screen = SquireFragmentScreen<Void?>(null) { HomeWelcomeBarberFragment() }

    /**
     * Left open rather than sealed, which is why update ends with an else branch.
     */
    interface Msg {
        data class InputReceived(val input: Input) : Msg
        data class AuthStateChanged(val authState: AuthState) : Msg
        data class CustomerUpdated(val customer: Customer?) : Msg
        /**
         * Only success or failure is read; the success value itself is ignored.
         */
        data class CustomerManuallyRefreshed(val result: Try<Any?>) : Msg
        data class OpenRootScreen(val screen: Screen) : Msg
        data class OpenAppointment(val appointmentId: String) : Msg
        data class ReservationLoaded(val summary: CustomerBookingSummary, val personalAppConfig: PersonalAppConfig? = null) : Msg
        data class ReservationLoadingFailed(val error: Throwable) : Msg
        object DeeplinkAuthError : Msg
        data class AppointmentLoadingFailed(val error: Throwable) : Msg
        object LocationPermissionsFinished : Msg

        /**
         * Every action below except OnOpenWebViewClicked overrides createdAt with
         * SystemClock.elapsedRealtime at construction.
         */
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg
        data class OnSignInOrSignUpClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnProfileClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnSignOutClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnAppointmentsClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnCreditCardsClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnSupportClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnDisconnectClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnOpenWebViewClicked(val title: String, val url: String) : UserAction()

        sealed class ChildOutput : Msg {
            data class HomeAppointmentsOutput(val output: HomeAppointments.Output) : ChildOutput()
            data class HomeLocationsOutput(val output: HomeLocations.Output) : ChildOutput()
            data class HomeBarberOutput(val output: HomeBarber.Output) : ChildOutput()
            data class HomeWelcomeBarberOutput(val output: HomeWelcomeBarber.Output) : ChildOutput()
            data class SearchForProfessionalOutput(val output: SearchForProfessional.Output) : ChildOutput()
        }
    }

    sealed class Input {
        data class AppointmentIdFromDeepLink(val appointmentId: String) : Input()
        /**
         * notifyParentsIfError decides whether a failed lookup reaches the parent or falls back to
         * the default home.
         */
        data class ReservationCode(val code: String, val notifyParentsIfError: Boolean) : Input()
        object NoReservationCode : Input()
        data class LocationsFilteredChanged(val filter: LocationFilter, val locations: List<Shop>) : Input()
        object BookingFlowCompleted : Input()
        data class AppointmentBookedOnFs3(val booked: BookingOrder) : Input()
        object Refresh : Input()
        data class SetLocationFilter(val filter: LocationFilter) : Input()
        data class CustomerBookingSummaryUpdated(val summary: CustomerBookingSummary?) : Input()
        object ScrollToTop : Input()
    }

    /**
     * Navigation groups the outputs that only ask the parent to open a screen or sign out; the
     * rest carry booking or loading results.
     */
    sealed class Output {
        object Loaded : Output()
        data class LogoPositionLoaded(val point: Point?) : Output()
        object LocationsLoaded : Output()
        data class ReservationLoadingFailed(val throwable: Throwable) : Output()
        data class BookAfterChoosingLocation(val openSearchLocation: Boolean) : Output()
        data class Rebook(val booking: CustomerBookingSummary.CustomerBooking) : Output()
        data class BookAtSpecificShop(val shop: Shop) : Output()
        data class BookAtSpecificShopAndBarber(val shop: Shop, val barber: Barber) : Output()
        object BarberWasDisconnected : Output()

        sealed class Navigation : Output() {
            object OpenSignInWithKyc : Navigation()
            data class OpenAppointments(val summary: CustomerBookingSummary?) : Navigation()
            object OpenLookUpAppointment : Navigation()
            data class OpenAppointment(val appointment: Appointment.Booked) : Navigation()
            data class OpenWebView(val title: String, val url: String) : Navigation()
            object OpenCreditCards : Navigation()
            object OpenSignUpOrSignInChooser : Navigation()
            object DisconnectFromBarber : Navigation()
            object SignOut : Navigation()
            object OpenProfile : Navigation()
        }
    }

    /**
     * isPersonalApp is the only field without a default. authState, customerInfo and summary are
     * written through their TransientParceler objects, each built with null, while the button
     * state, scroll event and config are parceled normally.
     */
    @Parcelize
    data class State(
        val isPersonalApp: Boolean,
        val buttonState: ButtonState = ButtonState.SignInOrSignUp,
        val authState: @WriteWith<AuthStateParceler> AuthState? = null,
        val customerInfo: @WriteWith<CustomerParceler> Customer? = null,
        val summary: @WriteWith<SummaryParceler> CustomerBookingSummary? = null,
        val scrollToTopEvent: Event<ParcelableUnit>? = null,
        val personalAppConfig: PersonalAppConfig? = null,
    ) : Parcelable {
        /**
         * The drawer's top button, set only from the auth state in update.
         */
        enum class ButtonState { SignInOrSignUp, SignIn, Menu }
    }

    object AuthStateParceler : TransientParceler<AuthState?>(null)
    object CustomerParceler : TransientParceler<Customer?>(null)
    object SummaryParceler : TransientParceler<CustomerBookingSummary?>(null)

    interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * Same buffering as the other Inputs flows: one extra slot, DROP_OLDEST and no replay, so
     * inputs emitted while nobody collects are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    class Deps(
        val isPersonalApp: InjectableBoolean,
        val navigator: Navigator,
        val inputs: Inputs,
        val parentListener: ParentListener,
        val errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
        val appointmentsRepository: AppointmentsRepository,
        val analyticsService: AnalyticsService,
        val currentCustomerV3Repository: CurrentCustomerV3Repository,
        val customersRepository: CustomersRepository,
        val currentPersonalAppRepository: CurrentPersonalAppRepository,
        val inAppReviewHelper: InAppReviewHelper,
        val npsSurveyHelper: NpsSurveyHelper,
        val authManager: AuthManager,
        val googlePlayReferrerService: GooglePlayReferrerService,
        val sharedPreferences: SharedPreferences,
        val homeLocationsInputs: HomeLocations.Inputs,
        val homeAppointmentsInputs: HomeAppointments.Inputs,
        val emailCreator: EmailCreator,
        val configProvider: ConfigProvider,
        val context: Context,
        val currentActivityWatcher: CurrentActivityWatcher,
        val barbersRepository: BarbersRepository,
        val deepLinkHelper: DeepLinkHelper,
    )

    class Effects {
        /**
         * The subscription effects receive the effect scope as well as Deps and return their
         * effect's flow directly.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ scope, deps -> SubscribeToInputsEffect()(scope, deps) })

        object SubscribeToAuthState : Effekt<Deps, Msg> by Effekt({ scope, deps -> SubscribeToAuthStateEffect()(scope, deps) })

        object SubscribeToCustomerUpdates : Effekt<Deps, Msg> by Effekt({ scope, deps ->
            SubscribeToCustomerUpdatesEffect()(scope, deps)
        })

        /**
         * Acts only in the personal app and always returns null, so it never emits a message.
         */
        object ControlAppIconChanges : Effekt<Deps, Msg> by Effekt({ _, deps ->
            if (deps.isPersonalApp.value) controlAppIconChanges(deps)
            null
        })

        /**
         * Runs checkAuthStateAndLaunchFirstScreen once and emits the single message it returns.
         */
        object CheckAuthStateAndLaunchFirstScreen : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(checkAuthStateAndLaunchFirstScreen(deps))
        })

        data class LoadAndOpenAppointment(val appointmentId: String) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(loadAndOpenAppointment(deps, appointmentId))
        })

        /**
         * services is null when started from handleInput's ReservationCode branch.
         */
        data class LoadReservation(
            val reservationCode: String,
            val services: String?,
            val notifyParentsIfError: Boolean,
        ) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            flowOf(loadReservationEffect(deps, reservationCode, services, notifyParentsIfError))
        })

        object RefreshCustomer : Effekt<Deps, Msg> by Effekt({ _, deps -> flowOf(refreshCustomer(deps)) })

        object NotifyBookingFlowCompleted : Effekt<Deps, Msg> by Effekt({ _, deps ->
            notifyBookingFlowCompleted(deps)
            null
        })

        object OpenSupport : Effekt<Deps, Msg> by Effekt({ _, deps ->
            openSupport(deps)
            null
        })

        data class SavePersonalAppConfig(val config: PersonalAppConfig) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            savePersonalAppConfig(deps, config)
            null
        })

        data class SendHomeLocationsInput(val input: HomeLocations.Input) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            sendHomeLocationsInput(deps, input)
            null
        })

        data class SendHomeAppointmentsInput(val input: HomeAppointments.Input) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            sendHomeAppointmentsInput(deps, input)
            null
        })

        /**
         * delayMillis defaults to 0; notifyParent receives it along with the output.
         */
        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            notifyParent(deps, delayMillis, output)
            null
        })

        /**
         * authRoute uses getBookingSummary when AuthManager reports Kyc and
         * getCustomerBookingSummary otherwise. On success, both it and loadReservation attach the
         * stored personal-app config only when isPersonalApp is true, through takeIf. On failure,
         * authRoute falls back to OpenRootScreen with rootScreen, while loadReservation does so
         * only when notifyParentsIfError is false and otherwise returns ReservationLoadingFailed.
         */
        companion object {
            /**
             * The personal app opens the connected barber's page, or the welcome page while no
             * barber is connected; the customers' app opens the shops.
             */
            fun rootScreen(
                isPersonalApp: Boolean,
                currentPersonalAppRepository: CurrentPersonalAppRepository,
                deepLinkHelper: DeepLinkHelper,
            ): Screen =
                if (isPersonalApp) {
                    // A stored config leads to the barber page with no summary yet; a null config
                    // leads to the welcome page.
                    currentPersonalAppRepository.loadPersonalAppConfig()
                        ?.let { barberScreen(HomeBarberArgs(it, null)) }
                        ?: welcomeScreen()
                } else {
                    // With a null summary, homeScreen takes its last branch, so the customers' app
                    // always starts on the shop list.
                    homeScreen(false, null)
                }

            /**
             * A customer with an id (signed in, or in KYC with a reservation) gets the booking
             * summary loaded and the home picked from it.
             */
            suspend fun authRoute(deps: Deps, id: String, fetchError: Throwable?, expired: Boolean): Msg =
                when (
                    val result =
                        if (deps.authManager.getAuthState() is AuthState.Kyc) deps.appointmentsRepository.getBookingSummary(id)
                        else deps.appointmentsRepository.getCustomerBookingSummary(id)
                ) {
                    is Try.Success -> Msg.ReservationLoaded(result.value, deps.currentPersonalAppRepository.loadPersonalAppConfig().takeIf { deps.isPersonalApp.value })
                    is Try.Failure -> Msg.OpenRootScreen(
                        rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper)
                    )
                }

            /**
             * Loads the booking summary of a reservation; a failure is reported to the parent only
             * when asked, otherwise the default home opens.
             */
            suspend fun loadReservation(
                deps: Deps,
                reservationCode: String,
                services: String?,
                notifyParentsIfError: Boolean,
            ): Msg =
                when (val result = deps.appointmentsRepository.getBookingSummary(reservationCode)) {
                    is Try.Success -> Msg.ReservationLoaded(result.value, deps.currentPersonalAppRepository.loadPersonalAppConfig().takeIf { deps.isPersonalApp.value })
                    is Try.Failure ->
                        if (notifyParentsIfError) Msg.ReservationLoadingFailed(result.error)
                        else Msg.OpenRootScreen(
                            rootScreen(deps.isPersonalApp.value, deps.currentPersonalAppRepository, deps.deepLinkHelper)
                        )
                }
        }
    }
}
