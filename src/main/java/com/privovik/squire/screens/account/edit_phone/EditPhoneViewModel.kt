/*
 * Drives the edit-phone screen as a state machine whose update function maps each message to a new
 * state and a set of effects. The initial state takes the current customer's phone in E.164 form.
 * UpdatePhone edits the number. Save sets loading and requests a ChangePhone effect. A successful
 * ChangePhoneResult moves to the VERIFY_CODE step, where DidEnterAuthCode requests verification. A
 * successful VerifyPhoneResult raises the close event. Failures clear loading and show an error
 * alert wired from the deps.
 */
package com.privovik.squire.screens.account.edit_phone

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.toE164
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squireui.inputs.VerificationCodeTextfield
import timber.log.Timber as Logger
import javax.inject.Inject

class EditPhoneViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: EditPhone.Deps,
) : EffektViewModel<EditPhone.State, EditPhone.Msg, EditPhone.Deps>(
  run {
    /**
     * With no current customer or no phone, both phone and initialPhone start as an empty string.
     */
    val customer = deps.currentCustomer.currentCustomer()
    val phone = customer?.phone?.let { it.toE164() }

    /**
     * initialPhone keeps the starting number next to the editable phone, and the screen starts
     * with no effects.
     */
    create(
      EditPhone.State(
        phone = phone ?: "",
        initialPhone = phone ?: "",
        isLoading = false,
        closeEvent = null
      ),
      emptySet()
    )
  },
  { state -> create(state, emptySet()) },
  { msg, state ->
    when (msg) {
      is EditPhone.Msg.Save -> {
        // A Save while a request is in flight is logged as an assertion and leaves the state
        // unchanged, so a second tap cannot start a second ChangePhone request.
        if (state.isLoading) {
          Logger.e(AssertionException("We should not load anything when we save data"))

          create(state, emptySet())
        } else {
          val loadingState = state.copy(isLoading = true)
          // Loading is set in the same step that emits the effect, so the guard above holds until
          // ChangePhoneResult clears it.
          withEffect(loadingState, EditPhone.Effects.ChangePhone(loadingState.phone))
        }
      }
      is EditPhone.Msg.UpdatePhone -> {
        create(state.copy(phone = msg.phone), emptySet())
      }
      is EditPhone.Msg.Close -> {
        // Close is ignored while loading; on the phone step it emits a close event, and on the
        // code step it returns to phone input instead.
        if (state.isLoading) {
          create(state, emptySet())
        } else if (state.step == EditPhone.State.Step.PHONE_INPUT) {
          create(state.copy(closeEvent = Event(ParcelableUnit), isLoading = false), emptySet())
        } else {
          create(
            state.copy(step = EditPhone.State.Step.PHONE_INPUT, isLoading = false),
            emptySet()
          )
        }
      }
      is EditPhone.Msg.ChangePhoneResult -> {
        when (val result = msg.result) {
          is Try.Success -> {
            // Success does not close the screen; it only advances to code entry.
            create(state.copy(isLoading = false, step = EditPhone.State.Step.VERIFY_CODE), emptySet())
          }
          is Try.Failure -> {
            // The alert effect pulls its shower inputs and error delegate out of the deps through
            // the lambda.
            withEffect(
              state.copy(isLoading = false),
              AlertEffects.ShowError(result.error) { deps: EditPhone.Deps -> deps.alertShowerInputs to deps.errorDelegate }
            )
          }
        }
      }
      is EditPhone.Msg.ResendAuthCode -> {
        // Resending reissues ChangePhone for the current phone and marks loading again.
        val loadingState = state.copy(isLoading = true)
        withEffect(loadingState, EditPhone.Effects.ChangePhone(state.phone))
      }
      is EditPhone.Msg.DidEnterAuthCode -> {
        // The text field shows Processing until VerifyPhoneResult sets it to Valid or Invalid.
        val stateWithAuthCode = state.copy(
          authCode = msg.authCode,
          verificationState = VerificationCodeTextfield.State.Processing
        )
        withEffect(
          stateWithAuthCode,
          EditPhone.Effects.VerifyPhoneWithAuthCode(stateWithAuthCode.phone, stateWithAuthCode.authCode)
        )
      }
      is EditPhone.Msg.VerifyPhoneResult -> {
        when (val result = msg.result) {
          is Try.Success -> {
            // Success closes the screen and marks the code field valid.
            create(
              state.copy(
                isLoading = false,
                closeEvent = Event(ParcelableUnit),
                verificationState = VerificationCodeTextfield.State.Valid
              ),
              emptySet()
            )
          }
          is Try.Failure -> {
            // Failure leaves the step at VERIFY_CODE and marks the code invalid, so the user can
            // enter another code or resend.
            withEffect(
              state.copy(isLoading = false, verificationState = VerificationCodeTextfield.State.Invalid),
              AlertEffects.ShowError(result.error) { deps: EditPhone.Deps -> deps.alertShowerInputs to deps.errorDelegate }
            )
          }
        }
      }
    }
  },
  deps,
  savedStateHandle
)
