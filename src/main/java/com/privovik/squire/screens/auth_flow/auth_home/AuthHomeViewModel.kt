/*
 * Drives the auth home screen as an update loop in which each message and the current state yield
 * a new state and a set of effects. Plain sign-in and sign-up clicks are passed to the parent.
 * Google sign-in runs as a chain: start the sign-in, receive the activity result, exchange the id
 * token, then load the customer state and hand the session to the auth manager. The processing
 * flag is set when the chain starts and cleared on cancellation, errors and final success. A fresh
 * start and a restore both issue SubscribeToActivityResult.
 */
package com.privovik.squire.screens.auth_flow.auth_home

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects.ShowAlert
import com.privovik.alerts.AlertEffects.ShowError
import com.privovik.alerts.data.AlertType
import com.privovik.common.presentation.effects.NavigationEffects.Exit
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text.ResText
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.GoogleSignInException
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Deps
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.LoadCustomerState
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.NotifyParent
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.SendSignedInInfoToAuthManager
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.SignInWithGoogleIdToken
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.StartSignInWithGoogle
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Effects.SubscribeToActivityResult
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Msg
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Msg.CustomerStateResult
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Msg.GoogleSignInActivityResult
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Msg.SignInWithGoogleIdTokenResult
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Msg.ViewClicked
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.Output
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome.State
import com.privovik.squirecutzconnect.R
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import timber.log.Timber

/**
 * The initial state reads allowAccountRestoration and the Google sign-in feature flag once, at
 * construction. A restored state keeps its saved values instead.
 */
class AuthHomeViewModel @Inject constructor(savedStateHandle: SavedStateHandle, deps: Deps) :
    EffektViewModel<AuthHome.State, AuthHome.Msg, AuthHome.Deps>(
        savedStateHandle = savedStateHandle,
        dependencies = deps,
        init = create(
            State(
                allowAccountRestoration = deps.usersRepository.allowAccountRestoration,
                shouldShowGooglePlay = FeatureConfig.googleSignIn.isEnabled(deps.configProvider),
            ),
            setOf(SubscribeToActivityResult),
        ),
        restore = { state -> create(state, setOf(SubscribeToActivityResult)) },
        update = { msg, state ->
            when (msg) {
                is Msg.Close -> withEffect(state, Exit(UpdateRouter))
                is Msg.ViewClicked -> when (msg) {
                    is ViewClicked.SignIn -> withEffect(state, NotifyParent(Output.SignInClicked))
                    is ViewClicked.SignUp -> withEffect(state, NotifyParent(Output.SignUpClicked))
                    is ViewClicked.SignInWithGoogle -> withEffect(
                        state.withProcessing(true),
                        StartSignInWithGoogle,
                    )
                }
                is GoogleSignInActivityResult -> when (val result = msg.result) {
                    is Try.Success -> {
                        val account = result.value
                        // A null account is treated as a result not meant for this screen, so the
                        // state stays as it is, including any processing flag, and no effect runs.
                        if (account == null) {
                            Timber.d("We received a null account, it means this act result was not meant for us. Ignoring.")
                            create(state, emptySet())
                        } else {
                            val idToken = account.idToken
                            // Null and empty tokens are both rejected: processing is cleared and a
                            // generic error alert is shown, and the token exchange is never
                            // started.
                            if (idToken.isNullOrEmpty()) {
                                val eIllegal = GoogleSignInException("GoogleSignIn failed, idToken is empty")
                                Timber.e(eIllegal)
                                withEffect(
                                    state.withProcessing(false),
                                    ShowAlert(
                                        text = ResText(R.string.error_generic),
                                        type = AlertType.Error,
                                        onResultHandler = GoogleSignInActivityAlertInputs),
                                )
                            } else {
                                // Processing stays on here, and the restoration flag is passed
                                // along with the token to the exchange effect.
                                withEffect(state, SignInWithGoogleIdToken(idToken, state.allowAccountRestoration))
                            }
                        }
                    }
                    is Try.Failure -> {
                        val error = result.error
                        when (error) {
                            is ApiException -> when (error.statusCode) {
                                // When the user cancels, processing is cleared and nothing is
                                // shown.
                                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                                    create(state.withProcessing(false), emptySet())
                                }
                                else -> {
                                    // Any other status code is logged and shown with the code
                                    // inserted into the message. For example, status 7 gives
                                    // error_generic_with_code with the argument 7.
                                    val eIllegal = GoogleSignInException("GoogleSignIn error with status code:${error.statusCode}")
                                    Timber.e(eIllegal)
                                    withEffect(
                                        state.withProcessing(false),
                                        ShowAlert(
                                            text = ResText(
                                                R.string.error_generic_with_code,
                                                listOf(error.statusCode),
                                            ),
                                            type = AlertType.Error,
                                            onResultHandler = GoogleSignInActivityAlertInputsRetry),
                                    )
                                }
                            }
                            else -> {
                                // Failures that are not API exceptions go to the generic error
                                // effect with their original exception.
                                withEffect(state.withProcessing(false), ShowError(error, GoogleSignInActivityIntPair))
                            }
                        }
                    }
                }
                is SignInWithGoogleIdTokenResult -> when (val result = msg.result) {
                    is Try.Success -> {
                        val signInInfo = result.value
                        // A null disabledAt means the account is active, so the flow moves on to
                        // loading the customer state and carries the sign-in info into that
                        // effect.
                        if (signInInfo.user.disabledAt == null) {
                            create(state, setOf(LoadCustomerState(signInInfo)))
                        } else {
                            // For a disabled account, the parent receives the customer and its
                            // disable time when restoration is allowed. In that branch processing
                            // stays on.
                            if (state.allowAccountRestoration) {
                                val user = signInInfo.user
                                val disabledCustomer = DisabledCustomer(
                                    customer = user.customer,
                                    disabledAt = user.disabledAt,
                                )
                                create(state, setOf(NotifyParent(Output.AccountIsDisabled(disabledCustomer))))
                            } else {
                                // When restoration is not allowed, a disabled account ends the
                                // flow with an error effect and processing cleared.
                                create(
                                    state.withProcessing(false),
                                    setOf(
                                        ShowError(
                                            IllegalStateException("Account is disabled, but we do not allow this UI yet"),
                                            SignInWithGoogleIdTokenIntPair),
                                    ),
                                )
                            }
                        }
                    }
                    is Try.Failure -> {
                        val error = result.error
                        // A failed token exchange clears processing and shows the error with a
                        // different result handler than the disabled-account case.
                        create(state.withProcessing(false), setOf(ShowError(error, SignInWithGoogleIdTokenIntPairRetry)))
                    }
                }
                is CustomerStateResult -> when (val result = msg.result) {
                    is Try.Success -> {
                        val customerSummary = result.value
                        // The sign-in info comes back on this message alongside the customer
                        // result, so the token and user from the exchange are reused here.
                        val signInInfo = msg.signInInfo
                        // Success clears processing and emits two effects together. The token, the
                        // converted user and the customer key go to the auth manager, and the
                        // parent is told of the Google sign-in with the customer summary.
                        create(
                            state.withProcessing(false),
                            setOf(
                                SendSignedInInfoToAuthManager(
                                    token = signInInfo.token,
                                    user = toMigrationCustomer(signInInfo.user.customer),
                                    reservationCode = customerSummary.apiKey ?: "",
                                ),
                                NotifyParent(Output.SignedInWithGoogle(customerSummary)),
                            ),
                        )
                    }
                    is Try.Failure -> {
                        val error = result.error
                        // A failed customer load clears processing and shows the error, and the
                        // token already obtained is not sent to the auth manager.
                        create(state.withProcessing(false), setOf(ShowError(error, CustomerStateResultIntPair)))
                    }
                }
            }
        },
    )
