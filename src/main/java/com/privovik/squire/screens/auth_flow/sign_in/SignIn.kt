/*
 * Drives one-time-code sign-in as a state machine. The helper functions each return an Upd, which
 * is a new State plus effects. Each request effect calls a function on Deps and wraps its single
 * result in flowOf, so exactly one result Msg comes back, such as AuthCodeEmailRequestResult or
 * SignInResult. NotifyParent and SendSignedInInfoToAuthManager return null, so no Msg follows
 * them. Information the parent collects comes back through the Inputs shared flow as Input values,
 * wrapped in InputReceived. Once requiredInfoData is set, submitAuthCode sends that information
 * along with the code.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.os.SystemClock
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.isValidEmail
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.data.features.sign_in.AuthCodeEmailInfo
import com.privovik.squire.data.features.sign_in.AuthCodePhoneInfo
import com.privovik.squire.data.features.sign_in.AuthCodeUsernameInfo
import com.privovik.squire.data.features.sign_in.SignInInfo
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squireui.inputs.VerificationCodeTextfield
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import navigation.Navigator

/**
 * Sign in by a one-time code: page 1 asks for the username (or, in Kyc, where to send the code),
 * page 2 takes the code.
 */
object SignIn {

    /**
     * Injected holder that every Effekt receives; effects reach the repositories, the auth
     * manager, the navigator and the parent only through it.
     */
    class Deps @Inject constructor(
        val args: SignInArgs,
        val alertInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
        val navigator: Navigator,
        val parentListener: ParentListener,
        val configProvider: ConfigProvider,
        val appointmentsRepository: AppointmentsRepository,
        val usersRepository: UsersRepository,
        val signInV3Repository: SignInV3Repository,
        val inputs: Inputs,
        val authManager: AuthManager,
    )

    /**
     * Not Parcelable; the defaults describe the first page before any request. dest records which
     * channel the code went to and drives both destination and the effect that submitAuthCode
     * picks.
     */
    data class State(
        val args: SignInArgs,
        val customerTheme: Boolean,
        // true once the customer is known and the code page is wanted
        val isCustomerEnabled: Boolean = false,
        val isCodeScreenDisplayed: Boolean = false,
        val isRequestingCode: Boolean = false,
        val authCodeState: VerificationCodeTextfield.State = VerificationCodeTextfield.State.Idle,
        val shouldShowAuthCodeLosingDataConfirmationAlert: Boolean = false,
        val authCode: String = "",
        val dest: AuthCodeDest? = null,
        val emailAsUsername: String? = null,
        val isUsernameEmailError: Boolean = false,
        val summary: CustomerBookingSummary? = null,
        val requiredInfoData: RequiredInformationArgs.RequiredInformation? = null,
        val firstNameForMixpanelProps: String? = null,
        val e164Phone: String? = null,
        val last4ForPrettyName: String? = null,
        val usernameForPrettyString: String? = null,
    ) {

        /**
         * PHONE selects the phone sign-in effects and the phone destination text. EMAIL, or a null
         * dest, selects the email ones.
         */
        enum class AuthCodeDest { EMAIL, PHONE }

        // A known customer goes straight to the code, unless it has to choose where it goes.
        val skipsUsernameStep: Boolean
            get() = args is SignInArgs.Kyc && args.type != SignInArgs.Kyc.KycType.CHOOSE_AUTH

        // Starting on the code page shows it without sliding.
        val skipAnimation: Boolean
            get() = skipsUsernameStep

        // A code is being requested or checked.
        val isLoading: Boolean
            get() = isRequestingCode || authCodeState == VerificationCodeTextfield.State.Processing

        /**
         * Reflects only the username email check, so a failed code request does not set it.
         */
        val hasError: Boolean
            get() = isUsernameEmailError

        val phoneDestination: String?
            get() = last4ForPrettyName

        val authEmail: String?
            get() = usernameForPrettyString

        val signedOutEmail: String?
            get() = emailAsUsername

        /**
         * For EMAIL, a typed signed-out email wins over usernameForPrettyString. For PHONE,
         * last4ForPrettyName is shown. With no dest yet, nothing is shown.
         */
        val destination: String?
            get() = when (dest) {
                AuthCodeDest.PHONE -> phoneDestination
                AuthCodeDest.EMAIL -> signedOutEmail ?: authEmail
                null -> null
            }

        /**
         * Becomes an empty string when summary, customerState or customer is null, and that empty
         * id is passed as is to the sign-in effects.
         */
        val customerId: String
            get() = summary?.customerState?.customer?.id.orEmpty()
    }

    sealed class Msg {
        sealed class UserActions : Msg() {
            data class Close @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) :
                UserActions(), CanBeThrottledByTimestamp

            /**
             * Carries whether the code container is shown, as reported by the view.
             */
            data class ShowedCodeContainer(val isShown: Boolean) : UserActions()

            sealed class SignedOutActions : UserActions() {
                data class EmailInputConfirmed @JvmOverloads constructor(
                    val email: String,
                    override val timestamp: Long = SystemClock.elapsedRealtime(),
                ) : SignedOutActions(), CanBeThrottledByTimestamp

                data class EmailInputUpdated(val email: String) : SignedOutActions()
            }

            sealed class KycActions : UserActions() {
                data class ContinueWithEmail @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) :
                    KycActions(), CanBeThrottledByTimestamp

                data class ContinueWithPhone @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) :
                    KycActions(), CanBeThrottledByTimestamp
            }

            sealed class Page2Actions : UserActions() {
                data class DidEnterAuthCode(val code: String) : Page2Actions()
                data class ResendCodeClicked @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) :
                    Page2Actions(), CanBeThrottledByTimestamp

                object StartEditingCode : Page2Actions()
            }
        }

        /**
         * Wraps a value taken from the Inputs flow so it passes through update like any other
         * message.
         */
        data class InputReceived(val input: Input) : Msg()
        data class AuthCodeUsernameRequestResult(val result: Try<AuthCodeUsernameInfo>) : Msg()
        data class AuthCodeEmailRequestResult(val result: Try<AuthCodeEmailInfo>) : Msg()
        data class AuthCodePhoneRequestResult(val result: Try<AuthCodePhoneInfo>) : Msg()
        /**
         * Carries the chosen dest along with the result, so the handler knows which channel the
         * loaded customer is for.
         */
        data class CustomerStateResult(val result: Try<CustomerBookingSummary>, val dest: State.AuthCodeDest) : Msg()
        data class SignInResult(val result: Try<SignInInfo>) : Msg()
    }

    sealed class Input {
        data class RequiredInformationUpdated(
            val firstName: String,
            val lastName: String,
            val phoneNumber: String,
            val email: String,
        ) : Input()
    }

    /**
     * Delegates to a MutableSharedFlow made with no replay and no extra buffer. A value emitted
     * while nothing collects is dropped, and emit suspends until the current collectors take it.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    sealed class Output {
        data class Success(val customerBookingSummary: CustomerBookingSummary) : Output()
        data class AccountIsDisabled(val disabledCustomer: DisabledCustomer) : Output()
        data class RequiredInformationMissing(val args: RequiredInformationArgs) : Output()
        data object CancelFlow : Output()
    }

    interface ParentListener {
        fun onSignInOutput(output: Output)
    }

    object Effects {
        /**
         * The message stream is whatever deps.subscribeToInputs returns, so it lasts as long as
         * that stream.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.subscribeToInputs() })

        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.notifyParent(output); null })

        /**
         * Each request effect makes a single call and emits its one result through flowOf.
         */
        data class RequestAuthCodeByUsername(val username: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.requestAuthCodeByUsername(username)) })

        data class RequestAuthCodeByMail(val customerId: String, val email: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.requestAuthCodeByMail(customerId, email)) })

        data class RequestAuthCodeByPhone(val customerId: String, val phone: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.requestAuthCodeByPhone(customerId, phone)) })

        data class LoadCustomerState(val customerId: String, val dest: State.AuthCodeDest) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.loadCustomerState(customerId, dest)) })

        data class SignInWithEmailAuthCode(val code: String, val customerId: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.signInWithEmailAuthCode(code, customerId)) })

        data class SignInWithPhoneAuthCode(val code: String, val customerId: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.signInWithPhoneAuthCode(code, customerId)) })

        /**
         * Parameter order is customerId, code, info, unlike the plain variants, which take code
         * first; positional calls must follow each one.
         */
        data class SignInWithEmailAuthCodeAndMissingInfo(
            val customerId: String,
            val code: String,
            val info: RequiredInformationArgs.RequiredInformation,
        ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            flowOf(deps.signInWithEmailAuthCodeAndMissingInfo(customerId, code, info))
        })

        data class SignInWithPhoneAuthCodeAndMissingInfo(
            val customerId: String,
            val code: String,
            val info: RequiredInformationArgs.RequiredInformation,
        ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            flowOf(deps.signInWithPhoneAuthCodeAndMissingInfo(customerId, code, info))
        })

        /**
         * customerId may be null here; the effect returns null, so the loop gets no message after
         * the hand-off.
         */
        data class SendSignedInInfoToAuthManager(
            val token: String,
            val customer: Customer,
            val customerId: String?,
        ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.sendSignedInInfoToAuthManager(token, customer, customerId); null
        })
    }

    /**
     * Signed out, the typed email is the username and the server picks where the code goes; a
     * Kyc customer gets it at its own email.
     */
    fun requestEmailAuthCode(state: State): Upd<State, Msg, Deps> {
        // The when over the sealed SignInArgs is exhaustive, so adding a new args subclass fails
        // to compile until it is handled here.
        val args = state.args
        return when (args) {
            is SignInArgs.SignedOut -> {
                // A null emailAsUsername is turned into an empty string before validation.
                val email = state.emailAsUsername.orEmpty()
                if (!isValidEmail(email)) {
                    // An invalid email sends no request and only sets the error flag, so isLoading
                    // stays as it was.
                    create(state.copy(isUsernameEmailError = true), emptySet())
                } else {
                    // Clears any earlier error and sets isRequestingCode, which makes isLoading
                    // true until a result arrives.
                    withEffect(
                        state.copy(isRequestingCode = true, isUsernameEmailError = false),
                        Effects.RequestAuthCodeByUsername(email),
                    )
                }
            }
            is SignInArgs.Kyc -> withEffect(
                state.copy(isRequestingCode = true),
                Effects.RequestAuthCodeByMail(args.customer.id, args.customer.email.orEmpty()),
            )
        }
    }

    /**
     * Phone codes exist only for Kyc. A signed-out state returns unchanged with no effect. The
     * number comes from e164Phone in the state, not from the customer, and a null number becomes
     * empty.
     */
    fun requestPhoneAuthCode(state: State): Upd<State, Msg, Deps> {
        val args = state.args as? SignInArgs.Kyc ?: return create(state, emptySet())
        return withEffect(
            state.copy(isRequestingCode = true),
            Effects.RequestAuthCodeByPhone(args.customer.id, state.e164Phone.orEmpty()),
        )
    }

    /**
     * A customer whose profile lacks fields is asked for them first; the code is kept and sent with
     * the information once it comes back as an input.
     */
    fun submitAuthCode(code: String, state: State): Upd<State, Msg, Deps> {
        // Checks run in order: collected information first, then missing fields, then the plain
        // sign-in by dest. For example, with dest PHONE, no requiredInfoData and no missing
        // fields, the result is SignInWithPhoneAuthCode(code, customerId).
        val customerState = state.summary?.customerState
        val customer = customerState?.customer
        val info = state.requiredInfoData
        // Processing makes isLoading true while the sign-in runs.
        val next = state.copy(authCode = code, authCodeState = VerificationCodeTextfield.State.Processing)
        // A null dest counts as email.
        val isPhone = state.dest == State.AuthCodeDest.PHONE
        return when {
            // Once requiredInfoData is set, the stored information goes along with the code, even
            // if missingFields is still non-empty.
            info != null -> withEffect(
                next,
                if (isPhone) Effects.SignInWithPhoneAuthCodeAndMissingInfo(state.customerId, code, info)
                else Effects.SignInWithEmailAuthCodeAndMissingInfo(state.customerId, code, info),
            )
            // Uses state rather than next, so the code field does not switch to Processing while
            // the parent collects the information. Names and email are prefilled from the customer
            // and the phone from e164Phone, and absent values become empty.
            customerState != null && customerState.missingFields.isNotEmpty() ->
                withEffect(
                    state.copy(authCode = code),
                    Effects.NotifyParent(
                        Output.RequiredInformationMissing(
                            RequiredInformationArgs(
                                RequiredInformationArgs.RequiredInformation(
                                    firstName = customer?.name?.firstName.orEmpty(),
                                    lastName = customer?.name?.lastName.orEmpty(),
                                    phone = state.e164Phone.orEmpty(),
                                    email = customer?.email.orEmpty(),
                                )
                            )
                        )
                    ),
                )
            // No information is needed, so the code is sent on its own over the channel in dest.
            isPhone -> withEffect(next, Effects.SignInWithPhoneAuthCode(code, state.customerId))
            else -> withEffect(next, Effects.SignInWithEmailAuthCode(code, state.customerId))
        }
    }

    /**
     * Clears only isRequestingCode. A code field left in Processing keeps isLoading true. The
     * error goes to AlertEffects.ShowError with SignInOnAuthCodeRequestResultFailedLambda as its
     * second argument.
     */
    fun handleFailure(state: State, error: Throwable): Upd<State, Msg, Deps> =
        withEffect(
            state.copy(isRequestingCode = false),
            AlertEffects.ShowError(error, SignInOnAuthCodeRequestResultFailedLambda),
        )
}
