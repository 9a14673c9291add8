/*
 * A sign-in screen built as an MVU view model, where a single update function turns each message
 * and the current state into a new state plus effects. It starts from `initialUpd`, which always
 * subscribes to inputs and, for some arguments, requests an email or phone code right away. A code
 * request result triggers `LoadCustomerState`, and its `CustomerStateResult` fills the state with
 * customer details and the code destination. A code the user enters is submitted, and the
 * `SignInResult` either hands the token to the auth manager and reports success, or deals with a
 * disabled account. Restoring saved state does nothing but re-subscribe to inputs.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.toE164
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.isValidEmail
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.customers.DisabledCustomer
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInMapper
import com.privovik.squireui.inputs.VerificationCodeTextfield
import javax.inject.Inject

class SignInViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: SignIn.Deps
) : EffektViewModel<SignIn.State, SignIn.Msg, SignIn.Deps>(
  initialUpd(deps),
  // Restoring a saved state only re-subscribes to the inputs
  { state -> state.withEffects(setOf(SignIn.Effects.SubscribeToInputs)) },
  { m, s ->
    when (m) {
      is SignIn.Msg.UserActions -> when (m) {
        is SignIn.Msg.UserActions.Close -> {
          // Once the customer is enabled and the username step was not skipped, Close steps back
          // to the username entry by clearing the enablement, code state, alert flag and
          // destination instead of leaving the screen.
          if (s.isCustomerEnabled && !s.skipsUsernameStep) {
            s.copy(
              isCustomerEnabled = false,
              authCodeState = VerificationCodeTextfield.State.Idle,
              shouldShowAuthCodeLosingDataConfirmationAlert = false,
              dest = null
            ).noEffect()
          } else if (s.args is SignInArgs.Kyc && (s.args as SignInArgs.Kyc).type == SignInArgs.Kyc.KycType.SIGNUP_VERIFY_PHONE) {
            // The signup phone-verification flow hands the cancel back to its parent instead of
            // exiting through navigation.
            s.withEffect(SignIn.Effects.NotifyParent(SignIn.Output.CancelFlow))
          } else {
            s.withEffect(NavigationEffects.Exit(SignInHandleUserActionsCloseLambda))
          }
        }
        is SignIn.Msg.UserActions.ShowedCodeContainer -> {
          s.copy(isCodeScreenDisplayed = m.isShown).noEffect()
        }
        is SignIn.Msg.UserActions.SignedOutActions.EmailInputConfirmed -> SignIn.requestEmailAuthCode(s.copy(emailAsUsername = m.email))
        is SignIn.Msg.UserActions.SignedOutActions.EmailInputUpdated -> {
          // The error flag is recomputed on every update, and the typed text is stored either way
          // so the field keeps it.
          if (isValidEmail(m.email)) {
            s.copy(isUsernameEmailError = false, emailAsUsername = m.email).noEffect()
          } else {
            s.copy(isUsernameEmailError = true, emailAsUsername = m.email).noEffect()
          }
        }
        is SignIn.Msg.UserActions.KycActions.ContinueWithEmail -> SignIn.requestEmailAuthCode(s)
        is SignIn.Msg.UserActions.KycActions.ContinueWithPhone -> SignIn.requestPhoneAuthCode(s)
        is SignIn.Msg.UserActions.Page2Actions.DidEnterAuthCode -> SignIn.submitAuthCode(m.code, s)
        is SignIn.Msg.UserActions.Page2Actions.ResendCodeClicked ->
          if (s.dest == SignIn.State.AuthCodeDest.PHONE && s.args is SignInArgs.Kyc) SignIn.requestPhoneAuthCode(s) else SignIn.requestEmailAuthCode(s)
        is SignIn.Msg.UserActions.Page2Actions.StartEditingCode -> {
          // Editing the code sets the field back to Idle, which clears an Invalid or Resent mark
          // left by an earlier result.
          s.copy(authCodeState = VerificationCodeTextfield.State.Idle).noEffect()
        }
      }
      is SignIn.Msg.InputReceived -> when (val input = m.input) {
        is SignIn.Input.RequiredInformationUpdated -> {
          // The latest required information replaces any earlier copy before the code is
          // submitted.
          val state = s.copy(
            requiredInfoData = RequiredInformationArgs.RequiredInformation(
              firstName = input.firstName,
              lastName = input.lastName,
              phone = input.phoneNumber,
              email = input.email
            )
          )
          // The code stored in state is submitted again, so a sign-in that was waiting on this
          // information is retried with the same code.
          SignIn.submitAuthCode(state.authCode, state)
        }
      }
      is SignIn.Msg.AuthCodeUsernameRequestResult -> {
        when (val codeDestinationInformation = m.result) {
          is Try.Success -> {
            val phone = codeDestinationInformation.value.phoneLast4
            // The destination depends only on `phoneLast4`: null or empty gives EMAIL, and a value
            // such as "1234" gives PHONE.
            val dest =
              if (phone.isNullOrEmpty()) SignIn.State.AuthCodeDest.EMAIL else SignIn.State.AuthCodeDest.PHONE
            // A successful request leaves the state unchanged here; the customer is loaded first,
            // and the chosen destination returns with `CustomerStateResult`.
            s.withEffect(
              SignIn.Effects.LoadCustomerState(
                customerId = codeDestinationInformation.value.customerId,
                dest = dest
              )
            )
          }
          is Try.Failure -> {
            // Every request and load failure goes through the same `handleFailure`.
            SignIn.handleFailure(s, codeDestinationInformation.error)
          }
        }
      }
      is SignIn.Msg.AuthCodeEmailRequestResult -> {
        when (val codeDestinationInformation = m.result) {
          is Try.Success -> {
            // For an email request the destination is always EMAIL, whatever the response holds.
            s.withEffect(
              SignIn.Effects.LoadCustomerState(
                customerId = codeDestinationInformation.value.customerId,
                dest = SignIn.State.AuthCodeDest.EMAIL
              )
            )
          }
          is Try.Failure -> {
            SignIn.handleFailure(s, codeDestinationInformation.error)
          }
        }
      }
      is SignIn.Msg.AuthCodePhoneRequestResult -> {
        when (val codeDestinationInformation = m.result) {
          is Try.Success -> {
            // For a phone request the destination is always PHONE.
            s.withEffect(
              SignIn.Effects.LoadCustomerState(
                customerId = codeDestinationInformation.value.customerId,
                dest = SignIn.State.AuthCodeDest.PHONE
              )
            )
          }
          is Try.Failure -> {
            SignIn.handleFailure(s, codeDestinationInformation.error)
          }
        }
      }
      is SignIn.Msg.CustomerStateResult -> {
        val dest = m.dest
        when (val enableCustomerResult = m.result) {
          is Try.Success -> {
            val customer = enableCustomerResult.value.customerState.customer
            // The state is filled from the loaded customer, and a null customer leaves the derived
            // fields null. Example: an E.164 phone of "+15551234567" gives `last4ForPrettyName`
            // "4567". Setting `isCustomerEnabled` is also what makes a later Close step back
            // instead of exit.
            s.copy(
              isCustomerEnabled = true,
              isRequestingCode = false,
              // A code arriving while the code screen is already shown was resent
              authCodeState = if (s.isCustomerEnabled) VerificationCodeTextfield.State.Resent else s.authCodeState,
              shouldShowAuthCodeLosingDataConfirmationAlert = false,
              emailAsUsername = customer?.email,
              summary = enableCustomerResult.value,
              firstNameForMixpanelProps = customer?.name?.firstName,
              dest = dest,
              e164Phone = customer?.phone?.toE164(),
              last4ForPrettyName = customer?.phone?.toE164()?.takeLast(4),
              usernameForPrettyString = customer?.email?.let { SignInMapper.formatUsername(it) }
            ).noEffect()
          }
          is Try.Failure -> {
            // Failing to load the customer is handled like a failed code request.
            SignIn.handleFailure(s, enableCustomerResult.error)
          }
        }
      }
      is SignIn.Msg.SignInResult -> {
        when (val signInResult = m.result) {
          is Try.Success -> {
            val signInInfo = signInResult.value
            val cust = signInInfo.user
            val enabledCust = cust.customer
            val disabledAt = cust.disabledAt

            // A null `disabledAt` means an active account. The code is marked Valid, the token and
            // migrated customer go to the auth manager, and the parent receives Success with the
            // stored summary, all as one set of effects.
            if (disabledAt == null) {
              s.copy(authCodeState = VerificationCodeTextfield.State.Valid).withEffects(
                setOf(
                  SignIn.Effects.SendSignedInInfoToAuthManager(
                    signInInfo.token,
                    toMigrationCustomer(enabledCust),
                    s.summary?.id ?: ""
                  ),
                  SignIn.Effects.NotifyParent(SignIn.Output.Success(s.summary!!))
                )
              )
            } else {
              // `customerTheme` comes from `allowAccountRestoration`. When it is set, the parent
              // gets the disabled customer and decides what to do next.
              if (s.customerTheme) {
                val disabledCustomer = DisabledCustomer(
                  customer = enabledCust,
                  disabledAt = disabledAt
                )

                s
                  .copy(authCodeState = VerificationCodeTextfield.State.Valid)
                  .withEffects(setOf(SignIn.Effects.NotifyParent(SignIn.Output.AccountIsDisabled(disabledCustomer))))
              } else {
                // Without restoration the code is still marked Valid, but an error alert is shown
                // and the parent is not notified.
                s
                  .copy(authCodeState = VerificationCodeTextfield.State.Valid)
                  .withEffects(
                    setOf(
                      AlertEffects.ShowError(
                        IllegalStateException("Account is disabled, but we do not allow this UI yet"),
                        SignInHandleSignInResultLambda
                      )
                    )
                  )
              }
            }
          }
          is Try.Failure -> {
            // A failed sign-in only marks the code Invalid and shows no alert. Starting to edit
            // the code clears the mark.
            s.copy(authCodeState = VerificationCodeTextfield.State.Invalid).noEffect()
          }
        }
      }
    }
  },
  deps,
  savedStateHandle
) {

  companion object {
    /**
     * Builds the starting state and effects from the injected args. The result varies by argument
     * type: it may already include a phone or email code request, and it always includes the input
     * subscription.
     */
    private fun initialUpd(deps: SignIn.Deps): Upd<SignIn.State, SignIn.Msg, SignIn.Deps> {
      val customerTheme = deps.usersRepository.allowAccountRestoration
      // KYC args prefill the contact fields from the supplied customer. They also count the
      // customer as already enabled for every type except CHOOSE_AUTH.
      val state = if (deps.args is SignInArgs.Kyc) {
        val kycArgs = deps.args as SignInArgs.Kyc
        SignIn.State(
          args = deps.args,
          customerTheme = customerTheme,
          isCustomerEnabled = kycArgs.type != SignInArgs.Kyc.KycType.CHOOSE_AUTH,
          emailAsUsername = kycArgs.customer.email,
          firstNameForMixpanelProps = kycArgs.customer.name.firstName,
          e164Phone = kycArgs.customer.phone?.toE164(),
          last4ForPrettyName = kycArgs.customer.phone?.toE164()?.takeLast(4),
          usernameForPrettyString = SignInMapper.formatUsername(kycArgs.customer.email)
        )
      } else {
        SignIn.State(
          args = deps.args,
          customerTheme = customerTheme
        )
      }

      // These effects are added on top of whatever effects the chosen request update returns.
      val startingEffects: MutableSet<Effekt<SignIn.Deps, SignIn.Msg>> = mutableSetOf(
        SignIn.Effects.SubscribeToInputs
      )

      if (deps.args is SignInArgs.Kyc) {
        val kycArgs = (deps.args as SignInArgs.Kyc)

        // VERIFY_PHONE returns early with an immediate phone-code request.
        if (kycArgs.type == SignInArgs.Kyc.KycType.VERIFY_PHONE) {
          return SignIn.requestPhoneAuthCode(state).plusEffects(startingEffects)
        }
      }

      return if (deps.args is SignInArgs.Kyc) {
        val kycArgs = (deps.args as SignInArgs.Kyc)
        // SIGNUP_VERIFY_PHONE also requests a phone code at once. Other KYC types request an email
        // code only when the state skips the username step, and otherwise just wait.
        if (kycArgs.type == SignInArgs.Kyc.KycType.SIGNUP_VERIFY_PHONE) {
          SignIn.requestPhoneAuthCode(state).plusEffects(startingEffects)
        } else if (state.skipsUsernameStep) {
          SignIn.requestEmailAuthCode(state).plusEffects(startingEffects)
        } else {
          state.withEffects(startingEffects)
        }
      } else {
        // Non-KYC args follow the same rule: an email code is requested immediately only when the
        // username step is skipped.
        if (state.skipsUsernameStep) {
          SignIn.requestEmailAuthCode(state).plusEffects(startingEffects)
        } else {
          state.withEffects(startingEffects)
        }
      }
    }
  }
}
