/*
 * Holds the one-time-code screen's state machine in the MVU style, where update() turns a message
 * and the current state into a new state plus a set of effects. The first state and effects come
 * from deps.args, and a restore function rebuilds the state after the view model is recreated.
 * Effects ask for a code to be sent or verified, show an error alert or notify the parent. Their
 * results come back as SendCodeResult and VerifyCodeResult messages. Every update also reports to
 * the parent whether the resulting state counts as processing.
 */
package com.privovik.squire.screens.otp.common

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.otp.common.OtpCommon.Effects
import com.privovik.squire.screens.otp.common.OtpCommon.Msg
import com.privovik.squire.screens.otp.common.OtpCommon.Output
import com.privovik.squire.screens.otp.common.OtpCommon.State
import javax.inject.Inject

/**
 * With sendCodeOnStart the screen starts in InitialSentInProgress with a SendCode effect, and
 * without it the screen starts Idle with no effects.
 */
class OtpCommonViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: OtpCommon.Deps,
) : EffektViewModel<OtpCommon.State, OtpCommon.Msg, OtpCommon.Deps>(
    create(
        State(
            confirm = deps.args.confirm,
            processingState = if (deps.args.sendCodeOnStart) {
                State.ProcessingState.InitialSentInProgress
            } else {
                State.ProcessingState.Idle
            }
        ),
        if (deps.args.sendCodeOnStart) {
            setOf(
                Effects.SendCode,
            )
        } else {
            emptySet()
        }
    ),
    // After restoring, interrupted sending and verification fall back to Idle
    { state ->
        create(
            state.copy(
                processingState = when (state.processingState) {
                    State.ProcessingState.InitialSentInProgress -> State.ProcessingState.Idle
                    State.ProcessingState.ResentInProgress -> State.ProcessingState.Idle
                    State.ProcessingState.Processing -> State.ProcessingState.Idle
                    else -> state.processingState
                }
            ),
            emptySet()
        )
    },
    ::update,
    deps,
    savedStateHandle
)

/**
 * Valid and Processing ignore user messages, so a finished or running verification cannot be
 * interrupted.
 */
private fun update(msg: Msg, state: State): Upd<State, Msg, OtpCommon.Deps> = state.run {
    val upd: Upd<State, Msg, OtpCommon.Deps> = when (msg) {
        // Leaving is declined while verifying or after success, and in every other state the
        // parent receives ChangeDeclined carrying confirm.
        Msg.OnBackClicked -> when (processingState) {
            State.ProcessingState.Valid,
            State.ProcessingState.Processing -> create(this, emptySet())

            State.ProcessingState.InitialSentInProgress,
            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> withEffect(Effects.NotifyParent(Output.ChangeDeclined(confirm)))
        }
        // A resend from InitialSentInProgress also moves to ResentInProgress, so its result is
        // then handled as a resend.
        Msg.SendCode -> when (processingState) {
            State.ProcessingState.Valid,
            State.ProcessingState.Processing -> create(this, emptySet())

            State.ProcessingState.InitialSentInProgress,
            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> copy(processingState = State.ProcessingState.ResentInProgress)
                .withEffect(Effects.SendCode)
        }
        is Msg.SendCodeResult -> when (processingState) {
            // An initial send returns to Idle either way, and only a failure adds an alert built
            // from deps.alertInputs and OtpCommon.ErrorMessage.
            State.ProcessingState.InitialSentInProgress -> {
                when (val result = msg.result) {
                    is Try.Success ->
                        create(
                            copy(
                                processingState = State.ProcessingState.Idle,
                            ),
                            emptySet()
                        )
                    is Try.Failure ->
                        copy(
                            processingState = State.ProcessingState.Idle,
                        ).withEffect(
                            AlertEffects.ShowError(result.error) { deps: OtpCommon.Deps ->
                                Pair(deps.alertInputs, OtpCommon.ErrorMessage)
                            }
                        )
                }
            }
            // A successful resend moves to Resent, while a failed one falls back to Idle with the
            // same error alert.
            State.ProcessingState.ResentInProgress -> {
                when (val result = msg.result) {
                    is Try.Success ->
                        create(
                            copy(
                                processingState = State.ProcessingState.Resent,
                            ),
                            emptySet()
                        )
                    is Try.Failure ->
                        copy(
                            processingState = State.ProcessingState.Idle,
                        ).withEffect(
                            AlertEffects.ShowError(result.error) { deps: OtpCommon.Deps ->
                                Pair(deps.alertInputs, OtpCommon.ErrorMessage)
                            }
                        )
                }
            }
            // Send results that arrive in any other state are dropped. For example, after
            // VerifyCode moves the state from ResentInProgress to Processing, the late
            // SendCodeResult changes nothing.
            State.ProcessingState.Valid,
            State.ProcessingState.Processing,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> create(this, emptySet())
        }
        is Msg.VerifyCode -> when (processingState) {
            // Verification may start while a send is still running, because the state is simply
            // replaced with Processing.
            State.ProcessingState.Valid,
            State.ProcessingState.Processing -> create(this, emptySet())

            State.ProcessingState.InitialSentInProgress,
            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> copy(processingState = State.ProcessingState.Processing)
                .withEffect(Effects.VerifyCode(msg.code))
        }
        is Msg.VerifyCodeResult -> when (processingState) {
            // Success moves to Valid and notifies the parent with ChangeConfirmed carrying
            // confirm, passing 1000L as NotifyParent's second argument. Failure moves to Invalid
            // with no effect, and the field then shows its invalid text.
            State.ProcessingState.Processing -> when (msg.result) {
                is Try.Success -> copy(
                    processingState = State.ProcessingState.Valid,
                ).withEffect(
                    Effects.NotifyParent(
                        Output.ChangeConfirmed(
                            confirm
                        ),
                        1000L
                    )
                )
                is Try.Failure -> create(
                    copy(
                        processingState = State.ProcessingState.Invalid,
                    ),
                    emptySet()
                )
            }
            // A verification result counts only in Processing, and in every other state it leaves
            // the state as it is.
            State.ProcessingState.Valid,
            State.ProcessingState.InitialSentInProgress,
            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> create(this, emptySet())
        }
    }
    // This runs after every branch, including those that return the state unchanged, so each
    // message produces an IsProcessing notification.
    upd.run {
        // Tell the parent whether the resulting state counts as processing
        val processing = when (this.state.processingState) {
            // Valid counts as processing, and InitialSentInProgress does not while
            // ResentInProgress does. For example, a screen started with sendCodeOnStart reports
            // false until the user asks for a resend.
            State.ProcessingState.Valid,
            State.ProcessingState.Processing,
            State.ProcessingState.ResentInProgress -> true
            State.ProcessingState.InitialSentInProgress,
            State.ProcessingState.Invalid,
            State.ProcessingState.Idle,
            State.ProcessingState.Resent -> false
        }
        // The notification is added to whatever effects the branch produced, so it does not
        // replace them.
        plusEffects(setOf(Effects.NotifyParent(Output.IsProcessing(processing))))
    }
}
