/*
 * Runs the booking-processing screen as an update function over State and Msg. Both the start and
 * the restore paths issue SubscribeToInputs, and a ProcessingFinished input is handed to
 * DelayProcessingResult. HandleProcessingResult stores the result and switches to Animating. When
 * the loading-to-result animation ends, a failure shows Error and a success notifies the parent.
 * Back acts only from Error, and OnBackAnimFinished exits through the router.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.mutation
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject

/**
 * The first argument is the start value, and the second lambda rebuilds the screen from a saved
 * state. Each issues SubscribeToInputs, so a restored screen listens for inputs again instead of
 * relying on its state alone.
 */
class BookingProcessingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingProcessing.Deps
) : EffektViewModel<BookingProcessing.State, BookingProcessing.Msg, BookingProcessing.Deps>(
    withEffect(BookingProcessing.State(), BookingProcessing.Effects.SubscribeToInputs),
    { state ->
        withEffect(state, BookingProcessing.Effects.SubscribeToInputs)
    },
    { msg, model ->
        when (msg) {
            is BookingProcessing.Msg.HandleInput -> {
                when (msg.input) {
                    is BookingProcessing.Input.ProcessingFinished -> {
                        // The model is left unchanged here. Of the shown branches, only
                        // HandleProcessingResult writes result into state.
                        withEffect(model, BookingProcessing.Effects.DelayProcessingResult(model, msg.input.result))
                    }
                }
            }

            is BookingProcessing.Msg.HandleProcessingResult -> {
                model.copy(result = Event(msg.result), uiState = BookingProcessing.UiState.Animating) mutation emptySet()
            }

            is BookingProcessing.Msg.OnLoadingToResultAnimFinished -> {
                // This branches on the result carried by the message, not on model.result. On
                // failure it issues no effect.
                when (msg.result) {
                    is BookingProcessing.ProcessingResult.ProcessingFailed -> {
                        model.copy(uiState = BookingProcessing.UiState.Error) mutation emptySet()
                    }

                    is BookingProcessing.ProcessingResult.ProcessingSucceeded -> {
                        withEffect(
                            model,
                            BookingProcessing.Effects.NotifyParent(BookingProcessing.Output.ExitWithSuccess)
                        )
                    }
                }
            }

            is BookingProcessing.Msg.OnBackClicked -> {
                if (model.uiState != BookingProcessing.UiState.Error) {
                    // Back is ignored unless the error state is shown.
                    model mutation emptySet()
                } else {
                    // From Error, the UI goes back to Animating and gets a new currentEventId
                    // Event. The parent is then told ExitWithError, with an extra argument of 50.
                    withEffect(
                        model.copy(
                            uiState = BookingProcessing.UiState.Animating,
                            currentEventId = Event(ParcelableUnit)
                        ),
                        BookingProcessing.Effects.NotifyParent(
                            BookingProcessing.Output.ExitWithError,
                            50L
                        )
                    )
                }
            }

            is BookingProcessing.Msg.OnBackAnimFinished -> {
                // The router is picked from Deps inside the effect rather than captured here.
                withEffect(model, NavigationEffects.Exit<BookingProcessing.Deps, BookingProcessing.Msg> { it.router })
            }
        }
    },
    deps,
    savedStateHandle
)
