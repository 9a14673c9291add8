/*
 * Runs the second sign-up step as an update loop in which each message turns the current state
 * into a new state plus effects that run against the injected deps. Name and phone edits only copy
 * the state. Continue starts a sign-up effect, and its result either notifies the parent and hands
 * the customer to KYC, or clears the busy flag and shows an error.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.noEffect
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.squire.data.features.customers.api.toMigrationCustomer
import javax.inject.Inject

class SignUpStep2ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SignUpStep2.Deps
) : EffektViewModel<SignUpStep2.State, SignUpStep2.Msg, SignUpStep2.Deps>(
    SignUpStep2.State(deps.args.signUpStep1Info).noEffect(),
    { it.restore() },
    ::update,
    deps,
    savedStateHandle
)

/**
 * Restoring keeps the saved state unchanged and starts no effects.
 */
private fun SignUpStep2.State.restore() = noEffect<SignUpStep2.State, SignUpStep2.Msg, SignUpStep2.Deps>()

private fun update(msg: SignUpStep2.Msg, state: SignUpStep2.State): Upd<SignUpStep2.State, SignUpStep2.Msg, SignUpStep2.Deps> {
    return when (msg) {
        is SignUpStep2.Msg.Close -> state withEffect NavigationEffects.Exit { deps: SignUpStep2.Deps -> deps.router }
        is SignUpStep2.Msg.SetFirstName -> state.copy(firstName = msg.firstName).noEffect()
        is SignUpStep2.Msg.SetLastName -> state.copy(lastName = msg.lastName).noEffect()
        is SignUpStep2.Msg.SetPhone -> state.copy(phone = msg.phone).noEffect()
        is SignUpStep2.Msg.Continue -> {
            // While a sign-up is in flight, a repeated Continue is ignored, so only one request
            // runs at a time.
            if (state.processingContinue) {
                state.noEffect()
            } else {
                val newState = state.copy(processingContinue = true)
                // The effect receives newState with the flag already set, carrying the entered
                // names and phone.
                newState withEffect SignUpStep2.Effects.SignUp(newState)
            }
        }
        is SignUpStep2.Msg.SignUpResult -> when (val result = msg.result) {
            is Try.Success -> {
                // Only the KYC effect gets the mapped customer, while the parent is notified with
                // the unmapped one.
                val kycCustomer = toMigrationCustomer(result.value.user.customer)
                state withEffects setOf(
                    SignUpStep2.Effects.NotifyParent(SignUpStep2.Output.AccountCreated(result.value.user.customer)),
                    SignUpStep2.Effects.SendAuthManagerOnKyc(token = "", kycCustomer = kycCustomer),
                )
            }
            is Try.Failure -> {
                // Clearing the flag on failure lets the user press Continue again after seeing the
                // error.
                state.copy(processingContinue = false) withEffect AlertEffects.ShowError(result.error) { deps: SignUpStep2.Deps -> Pair(deps.alertInputs, deps.errorDelegate) }
            }
        }
    }
}
