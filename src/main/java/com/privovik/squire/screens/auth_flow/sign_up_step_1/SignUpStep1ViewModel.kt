/*
 * Holds the sign-up step one State and turns each message into a new State plus effects. The
 * initial State carries the password requirements from PasswordRequirementHolder, and the restore
 * lambda rebuilds a given State with no effects. The text messages only copy the typed email or
 * password into State. Close emits a navigation exit through the router in Deps, and Continue
 * hands the credentials to the parent as a ContinueClicked output.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Deps
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Effects.NotifyParent
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.Close
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.Continue
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.SetEmail
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.SetPassword
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Output.ContinueClicked
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.State
import com.privovik.squire.screens.auth_flow.sign_up_step_1.password_requirements.PasswordRequirementHolder
import timber.log.Timber
import javax.inject.Inject

class SignUpStep1ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    create(
        State(
            requirements = PasswordRequirementHolder.requirements
        ),
        emptySet()
    ),
    { state -> create(state, emptySet()) },
    { msg, state ->
        when (msg) {
            is Close -> withEffect(state, NavigationEffects.Exit { deps: Deps -> deps.router })
            is SetEmail -> create(state.copy(email = msg.email), emptySet())
            is SetPassword -> create(state.copy(password = msg.password), emptySet())
            is Continue -> {
                // Only emptiness is checked here. Email format and password requirements are
                // enforced by the fragment keeping Continue disabled, so an email "x" with
                // password "y" would still pass this check.
                if (state.email.isNotEmpty() && state.password.isNotEmpty())
                    withEffect(
                        state,
                        NotifyParent(
                            ContinueClicked(
                                email = state.email,
                                password = state.password
                            )
                        )
                    )
                else {
                    // shouldn't happen if btn is disabled until email and password both valid
                    val error = AssertionException("Email and password must not be empty")
                    // Reaching this branch is logged as an AssertionException rather than thrown,
                    // and the State is returned unchanged with no effect.
                    Timber.e(error)
                    create(state, emptySet())
                }
            }
        }
    },
    deps,
    savedStateHandle
)
