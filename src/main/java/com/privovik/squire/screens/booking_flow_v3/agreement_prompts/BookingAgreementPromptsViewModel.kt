/*
 * Turns user messages into new agreement-prompt states and effects for a dialog that walks through
 * prompts one at a time. Agreeing or skipping marks the current prompt, moves the index forward
 * and sets isAnimating, which blocks further agree or skip input until
 * CurrentItemSwitchAnimationFinished arrives. Closing always exits through the router and reports
 * one outcome to the parent.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Deps
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Effects
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Msg
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.Output
import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts.State
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import javax.inject.Inject

class BookingAgreementPromptsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = State(deps.args.prompts, 0, false, false).create(),
    restore = State::create,
    update = update@{ msg, state ->
        when (msg) {
            is Msg.OnDialogClosed -> {
                // The exit effect is added on every close; only the parent notification differs.
                val effects = mutableSetOf<Effekt<Deps, Msg>>(
                    NavigationEffects.Exit { d: Deps -> d.router },
                )
                effects.add(
                    Effects.NotifyParent(
                        if (state.prompts.any { it is AgreementPromptState.Pending && it.prompt.isRequired }) {
                            Output.ClosedWithPendingPrompts
                        } else {
                            Output.ApproveResult(state.prompts)
                        }
                    )
                )

                return@update state.create(effects)
            }
            is Msg.OnPromptAgreed -> {
                // Indexing assumes the prompt list is non-empty and currentPromptIndex is within
                // it.
                val currentPrompt = state.prompts[state.currentPromptIndex].prompt
                when {
                    // Input during the switch animation is ignored, so a double tap cannot advance
                    // twice.
                    state.isAnimating -> {
                        return@update state.create()
                    }
                    // A message for a prompt other than the current one is dropped unchanged.
                    currentPrompt != msg.prompt -> {
                        return@update state.create()
                    }
                    else -> {
                        // The index is capped at the last prompt. With 3 prompts and index 2,
                        // index 3 is coerced back to 2, so the last prompt stays current after
                        // being approved.
                        val newState: State = state.copy(
                            prompts = BookingAgreementPrompts.replacePrompt(
                                state.prompts,
                                AgreementPromptState.Approved(currentPrompt),
                            ),
                            currentPromptIndex = (state.currentPromptIndex + 1).coerceAtMost(state.prompts.size - 1),
                            isAnimating = true,
                        )
                        return@update newState.create()
                    }
                }
            }
            is Msg.OnPromptSkipped -> {
                val currentPrompt = state.prompts[state.currentPromptIndex].prompt
                when {
                    state.isAnimating -> {
                        return@update state.create()
                    }
                    currentPrompt != msg.prompt -> {
                        return@update state.create()
                    }
                    // Required prompts cannot be skipped; only agreeing moves past them.
                    currentPrompt.isRequired -> {
                        return@update state.create()
                    }
                }
                // Same advance rule as agreeing: capped index, and isAnimating stays true until
                // the animation-finished message.
                val newState: State = state.copy(
                    prompts = BookingAgreementPrompts.replacePrompt(
                        state.prompts,
                        AgreementPromptState.Skipped(currentPrompt),
                    ),
                    currentPromptIndex = (state.currentPromptIndex + 1).coerceAtMost(state.prompts.size - 1),
                    isAnimating = true,
                )
                return@update newState.create()
            }
            is Msg.CurrentItemSwitchAnimationFinished -> {
                // While hasPendingPrompts is false, a finish message only sets it to true and
                // keeps isAnimating true, so input stays blocked until another finish message
                // arrives. Once it is true, each finish message clears isAnimating.
                if (state.hasPendingPrompts) {
                    val newState: State = state.copy(
                        isAnimating = false
                    )
                    return@update newState.create()
                } else {
                    val newState: State = state.copy(
                        isAnimating = true,
                        hasPendingPrompts = true,
                    )
                    return@update newState.create()
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
