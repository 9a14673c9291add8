package com.privovik.squire.screens.auth_flow.sign_up_step_2

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import javax.inject.Inject

class SignUpStep2ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SignUpStep2.Deps
) : EffektViewModel<SignUpStep2.State, SignUpStep2.Msg, SignUpStep2.Deps>(
    initialState = SignUpStep2.State(deps.args.signUpStep1Info).create(),
    restore = ::restore,
    update = ::update,
    deps = deps,
    savedStateHandler = savedStateHandle
)

private fun SignUpStep2.State.restore() = create()

private fun update(msg: SignUpStep2.Msg, state: SignUpStep2.State): Upd {
    return when (msg) {
        is SignUpStep2.Msg.Close -> state withEffect NavigationEffects.Exit { null }
        is SignUpStep2.Msg.SetFirstName -> state.copy(firstName = msg.firstName).create()
        is SignUpStep2.Msg.SetLastName -> state.copy(lastName = msg.lastName).create()
        is SignUpStep2.Msg.SetPhone -> state.copy(phone = msg.phone, phoneError = msg.phoneError).create()
        is SignUpStep2.Msg.Continue -> {
            // While a sign-up is in flight, Continue is ignored so repeated taps never start a
            // second request.
            if (state.processingContinue) {
                state.create()
            } else {
                val newState = state.copy(processingContinue = true)
                // The effect gets newState so the request carries the same fields that set the
                // busy flag.
                newState withEffect SignUpStep2.Effects.SignUp(newState)
            }
        }
        is SignUpStep2.Msg.SignUpResult -> when (val result = msg.result) {
            is Try.Success -> {
                val kycCustomer = result.value.user.customer.toMigrationCustomer()
                // processingContinue stays true on success, so the form remains busy while the
                // parent takes over.
                state withEffects setOf(
                    SignUpStep2.Effects.NotifyParent(SignUpStep2.Output.AccountCreated(result.value.user.customer)),
                    SignUpStep2.Effects.SendAuthManagerOnKyc(token = "", kycCustomer = kycCustomer),
                )
            }
            is Try.Failure -> {
                // Clearing the flag on failure lets the user tap Continue again after the error is
                // shown.
                state.copy(processingContinue = false) withEffect AlertEffects.ShowError(result.error) { null }
            }
        }
    }
}
