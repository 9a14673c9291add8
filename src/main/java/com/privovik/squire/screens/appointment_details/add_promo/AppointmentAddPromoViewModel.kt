/*
 * Holds the add-promo sheet's state and turns its messages into a new state plus a set of effects.
 * It starts Idle with the args from the dependencies. ApplyClicked with a non-empty code moves it
 * to Loading and emits ApplyPromoCode. The result message then leads either to Success, with a
 * one-shot event and a NotifyParent effect, or to Error, which carries the failure's text. Editing
 * the code in Error returns the state to Idle so the code can be applied again.
 */
package com.privovik.squire.screens.appointment_details.add_promo

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.asText
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import timber.log.Timber
import javax.inject.Inject

class AppointmentAddPromoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AppointmentAddPromo.Deps
) : EffektViewModel<
    AppointmentAddPromo.State,
    AppointmentAddPromo.Msg,
    AppointmentAddPromo.Deps,
    >(
    init = AppointmentAddPromo.State(
        appointmentAddPromoArgs = deps.args,
        contentState = AppointmentAddPromo.State.ContentState.Idle,
    )
        .let { state ->
            state withEffects setOf()
        },
    restore = { state: AppointmentAddPromo.State ->
        state withEffects setOf()
    },
    dependencies = deps,
    update = update@{ msg, state ->
        val contentState = state.contentState
        when (msg) {
            is AppointmentAddPromo.Msg.ApplyClicked -> {
                // Applies only from Idle with a non-empty code. For example, a second tap while
                // Loading lands in the else branch, so each request emits one ApplyPromoCode. In
                // Error the user must edit the code before applying again.
                if ((state.contentState is AppointmentAddPromo.State.ContentState.Idle)
                    && !(state.promoCode.isNullOrEmpty())
                ) {
                    // The code is sent as stored, which is upper-case because of the fragment's
                    // input filter.
                    state
                        .copy(contentState = AppointmentAddPromo.State.ContentState.Loading)
                        .withEffect(
                            AppointmentAddPromo.Effects.ApplyPromoCode(
                                appointmentId = state.appointmentAddPromoArgs.appointmentId,
                                promoCode = state.promoCode
                            )
                        )
                } else {
                    // Logs the assertion instead of throwing, and keeps the state unchanged with
                    // no effects.
                    Timber.e(AssertionException("Failed requirement"))
                    state withEffects setOf()
                }
            }


            is AppointmentAddPromo.Msg.PromoCodeUpdated -> {
                // Error("x") plus typing "A" gives Idle with promoCode "A". In Loading or Success
                // the code is stored but the content state stays.
                when (contentState) {
                    is AppointmentAddPromo.State.ContentState.Error ->
                        state.copy(
                            contentState = AppointmentAddPromo.State.ContentState.Idle,
                            promoCode = msg.code
                        ) withEffects setOf()

                    else -> state.copy(promoCode = msg.code) withEffects setOf()
                }
            }
            is AppointmentAddPromo.Msg.AppointmentUpdatePromoCodedResult -> {
                when (val result = msg.result) {
                    is Try.Success -> {
                        @Suppress("USELESS_CAST")
                        val unit = result.value as Unit
                        // The event makes the fragment dismiss, and NotifyParent reports
                        // PromoApplied to the parent.
                        state.copy(
                            contentState = AppointmentAddPromo.State.ContentState.Success,
                            event = Event(ParcelableUnit)
                        ) withEffects setOf(
                            AppointmentAddPromo.Effects.NotifyParent(
                                AppointmentAddPromo.Output.PromoApplied
                            )
                        )
                    }
                    is Try.Failure -> {
                        // The failure's text becomes the Error message, which the fragment shows
                        // while it re-enables the input.
                        state.copy(
                            contentState = AppointmentAddPromo.State.ContentState.Error(result.error.asText())
                        ) withEffects setOf()
                    }
                }
            }
        }
    },
    savedStateHandle = savedStateHandle
)
