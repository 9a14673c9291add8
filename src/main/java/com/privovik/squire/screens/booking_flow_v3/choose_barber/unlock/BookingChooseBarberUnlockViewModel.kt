/*
 * Drives a passcode screen that unlocks the barber passed in through the arguments, as a
 * message-update loop over an immutable State. A validation request moves the code from Idle to
 * Loading. Each validation result then moves Loading on: to Idle with an error alert, to Incorrect
 * with a delayed reset effect, or to Unlocked with the unlock effect. Results that arrive in any
 * other code state leave it unchanged. Closing the screen always exits, and only from Unlocked
 * does it also hand the barber back to the parent.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.Deps
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.Effects
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.Output
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.State
import javax.inject.Inject

/**
 * The screen starts with an empty Idle code and enabled false. OnValidate acts only in Idle while
 * enabled is true, and in this code enabled is set true only by CloseScreen. On restore through
 * the SavedStateHandle, the effect that belongs to the saved code state is issued again. A Loading
 * code re-sends ValidateCode with the same barber id and code. An Unlocked code re-emits
 * OnBarberUnlocked and sets enabled back to false.
 */
class BookingChooseBarberUnlockViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = create(State(
        barber = deps.args.barber,
        barberName = deps.args.barber.name.fullName,
        barberPhoto = deps.args.barber.photo?.url,
        codeState = State.CodeState.Idle(""),
        enabled = false,
    )),
    restore = { state: State ->
        when (val codeState = state.codeState) {
            is State.CodeState.Loading -> withEffect(
                state = state,
                effect = Effects.ValidateCode(state.barber.id, codeState.code)
            )
            is State.CodeState.Unlocked -> withEffect(
                state = state.copy(enabled = false),
                effect = Effects.OnBarberUnlocked
            )
            else -> create(state)
        }
    },
    update = { msg: Msg, state: State ->

        when (msg) {
            is Msg.OnCodeUpdated -> when (val codeState = state.codeState) {
                is State.CodeState.Idle, is State.CodeState.Incorrect -> when {
                    // Idle and Incorrect both accept edits. An unchanged code keeps the state as
                    // it is, so an Incorrect code stays marked, while any other code returns to
                    // Idle. For example, Incorrect("1234") updated to "12345" becomes
                    // Idle("12345"). Edits in Loading or Unlocked are dropped by the outer else.
                    codeState.code == msg.code -> create(state)
                    else -> create(state.copy(
                        codeState = State.CodeState.Idle(msg.code),
                    ))
                }
                else -> create(state)
            }
            is Msg.OnValidate -> when (val codeState = state.codeState) {
                is State.CodeState.Idle if state.enabled -> withEffect(
                    state = state.copy(
                        codeState = State.CodeState.Loading(codeState.code),
                    ),
                    effect = Effects.ValidateCode(state.barber.id, codeState.code)
                )
                else -> create(state)
            }
            is Msg.CodeValidationFailed -> when (val codeState = state.codeState) {
                is State.CodeState.Loading -> withEffect(
                    state = state.copy(
                        codeState = State.CodeState.Idle(codeState.code),
                    ),
                    effect = AlertEffects.ShowError(msg.error, ::errorTextMapper),
                )
                else -> create(state)
            }
            is Msg.CodeValidationIncorrect -> when (val codeState = state.codeState) {
                is State.CodeState.Loading -> withEffect(
                    state = state.copy(
                        codeState = State.CodeState.Incorrect(codeState.code),
                    ),
                    effect = Effects.ResetIncorrectStateWithDelay
                )
                else -> create(state)
            }
            is Msg.CodeValidationSuccess -> when (val codeState = state.codeState) {
                is State.CodeState.Loading -> withEffect(
                    state = state.copy(
                        codeState = State.CodeState.Unlocked(codeState.code),
                    ),
                    effect = Effects.OnBarberUnlocked
                )
                else -> create(state)
            }
            is Msg.ResetIncorrectStateOnlyCode -> when (state.codeState) {
                is State.CodeState.Incorrect -> create(state.copy(
                    codeState = State.CodeState.Incorrect(""),
                ))
                else -> create(state)
            }
            is Msg.CloseScreen -> create(state.copy(enabled = true))
            is Msg.ScreenWasClosed -> create(state, buildSet {
                // Exit is added on every ScreenWasClosed, whatever the code state.
                add(NavigationEffects.Exit(::exitMapper))
                // The parent hears of the barber only when the code reached Unlocked; closing from
                // Idle, Loading or Incorrect just exits.
                when (state.codeState) {
                    is State.CodeState.Unlocked -> add(Effects.NotifyParent(
                        Output.UnlockBarber(state.barber)
                    ))
                    else -> {}
                }
            })
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
