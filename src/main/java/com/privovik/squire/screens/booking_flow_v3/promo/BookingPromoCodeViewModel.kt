/*
 * Runs the promo-code screen as an update loop: the view model starts Idle with a subscription to
 * inputs, and update maps each message and current state to a new state plus effects. Apply clicks
 * move Idle to ApplyInProgress and emit the code as output, and the apply result moves the state
 * to Applied on success or back to Idle on error.
 */
package com.privovik.squire.screens.booking_flow_v3.promo

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Deps
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Effects
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Input
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Msg
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Output
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.State
import javax.inject.Inject

class BookingPromoCodeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    create(
        State(
            applyState = State.ApplyState.Idle
        ),
        setOf<Effects>(Effects.SubscribeToInputs)
    ),
    {
        /**
         * Builds the same starting state and effect set as the first argument.
         */
        create(
            State(
                applyState = State.ApplyState.Idle
            ),
            setOf<Effects>(Effects.SubscribeToInputs)
        )
    },
    ::update,
    deps,
    savedStateHandle
)

private fun update(msg: Msg, state: State) =
    when (msg) {
        is Msg.OnApplyClicked -> {
            // The code is trimmed before every check and before being sent, so "  AB12 " is
            // emitted as ApplyCode("AB12") and a code of only spaces is ignored.
            msg.code.trim().toString().run {
                when {
                    isBlank() -> create(state, emptySet<Effects>())
                    // Ignoring clicks outside Idle stops a second submission while one is in
                    // progress or after success.
                    state.applyState != State.ApplyState.Idle -> create(state, emptySet<Effects>())
                    else -> create(
                        State(
                            applyState = State.ApplyState.ApplyInProgress
                        ),
                        setOf<Effects>(Effects.SendOutput(Output.ApplyCode(trim())))
                    )
                }
            }
        }
        is Msg.InputReceived -> {
            // Results change the state only while ApplyInProgress; an outcome arriving in Idle or
            // Applied leaves the state unchanged.
            when (msg.input) {
                is Input.ApplyFinishedNoError -> {
                    when (state.applyState) {
                        State.ApplyState.Idle -> create(state, emptySet<Effects>())
                        State.ApplyState.ApplyInProgress -> create(
                            State(
                                applyState = State.ApplyState.Applied
                            ),
                            emptySet<Effects>()
                        )
                        State.ApplyState.Applied -> create(state, emptySet<Effects>())
                    }
                }
                is Input.ApplyFinishedWithError -> {
                    when (state.applyState) {
                        State.ApplyState.Idle -> create(state, emptySet<Effects>())
                        // An error returns to Idle with no effect, so render shows the sheet again
                        // for another try.
                        State.ApplyState.ApplyInProgress -> create(
                            State(
                                applyState = State.ApplyState.Idle
                            ),
                            emptySet<Effects>()
                        )
                        State.ApplyState.Applied -> create(state, emptySet<Effects>())
                    }
                }
            }
        }
    }
