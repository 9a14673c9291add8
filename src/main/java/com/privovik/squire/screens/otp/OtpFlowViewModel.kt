/*
 * Steps through OTP confirmations for the changes in the args, one at a time. Child screens report
 * through handleOutput, which dispatches a message to the pure update function. Update moves to
 * the next change on each confirmation and replaces the screen, and it marks the flow finished
 * after the last change or on a decline. On dismissal it tells the parent which changes were
 * confirmed and exits.
 */
package com.privovik.squire.screens.otp

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.otp.OtpFlow.Deps
import com.privovik.squire.screens.otp.OtpFlow.Effects
import com.privovik.squire.screens.otp.OtpFlow.Msg
import com.privovik.squire.screens.otp.OtpFlow.Output
import com.privovik.squire.screens.otp.OtpFlow.State
import com.privovik.squire.screens.otp.common.OtpCommon
import javax.inject.Inject

/**
 * Requires a non-empty deps.args.changes, as first() throws on an empty list.
 */
class OtpFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    create(
        State(deps.args.changes, deps.args.changes.first(), true, emptyList(), false),
        setOf(
            NavigationEffects.NewRoot(OtpFlow.screenFor(deps.args.changes.first(), true)) { deps: Deps -> deps.router },
        )
    ),
    { state -> create(state, emptySet()) },
    OtpFlowViewModel.Companion::update,
    deps,
    savedStateHandle,
), OtpCommon.ParentListener {

    override fun handleOutput(output: OtpCommon.Output) {
        dispatch(Msg.HandleOtpOutput(output))
    }

    companion object {

        fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
            when (msg) {
                is Msg.HandleOtpOutput -> {
                    // After finishing, every OTP output is ignored, so a late processing flag or a
                    // confirmation after a decline leaves the state unchanged.
                    when (state.finished) {
                        true -> create(state, emptySet())
                        false -> when (msg.output) {
                            is OtpCommon.Output.IsProcessing -> {
                                create(state.copy(enabled = msg.output.processing.not()), emptySet())
                            }

                            is OtpCommon.Output.ChangeConfirmed -> {
                                // Outputs for a change other than the one being confirmed are
                                // dropped.
                                when (state.confirm == msg.output.change) {
                                    true -> {
                                        // With changes [A, B, C] and A confirmed, indexOf gives 0,
                                        // so B comes next and its screen replaces A's; confirming
                                        // C gives index 3, getOrNull returns null and the flow
                                        // finishes with [A, B, C].
                                        val confirmed = state.confirmed + msg.output.change
                                        // Moves on to the next change, or finishes after the last one
                                        state.changes.getOrNull(state.changes.indexOf(msg.output.change) + 1)?.let {
                                            withEffect(
                                                state.copy(confirm = it, confirmed = confirmed),
                                                NavigationEffects.Replace(OtpFlow.screenFor(it, false)) { deps: Deps -> deps.router })
                                        } ?: create(state.copy(confirmed = confirmed, finished = true), emptySet())
                                    }
                                    false -> create(state, emptySet())
                                }
                            }
                            is OtpCommon.Output.ChangeDeclined -> {
                                when (state.confirm == msg.output.change) {
                                    // A decline ends the flow without adding the change to
                                    // confirmed and without any navigation effect.
                                    true -> create(state.copy(finished = true), emptySet())
                                    false -> create(state, emptySet())
                                }
                            }
                        }
                    }
                }
                is Msg.OnScreenDismissed -> {
                    // Dismissal is handled whether or not the flow finished; with changes [A, B,
                    // C] and only A confirmed, the parent gets ChangesNotConfirmed with [A] and
                    // [B, C].
                    when (state.confirmed.containsAll(state.changes)) {
                        true -> create(state, setOf(
                            Effects.NotifyParent(Output.AllChangesConfirmed(state.confirmed)),
                            NavigationEffects.Exit { deps: Deps -> deps.router },
                        ))
                        false -> create(state, setOf(
                            Effects.NotifyParent(Output.ChangesNotConfirmed(
                                state.confirmed,
                                state.changes - state.confirmed)),
                            NavigationEffects.Exit { deps: Deps -> deps.router },
                        ))
                    }
                }
            }
    }
}
