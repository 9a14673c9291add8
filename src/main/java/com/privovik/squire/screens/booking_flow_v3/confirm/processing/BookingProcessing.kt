/*
 * Holds the types of the booking processing screen's MVU loop. The booking flow pushes
 * Input.ProcessingFinished into Inputs, and SubscribeToInputs maps each input to Msg.HandleInput.
 * DelayProcessingResult turns a result into Msg.HandleProcessingResult after MIN_LOADING_MILLIS.
 * NotifyParent reports an Output to ParentListener, and Deps also carries a Cicerone Router. State
 * is Parcelable, so uiState and the wrapped result survive a saved instance.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing

import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The screen shown while a booking is sent: the booking flow reports the result (Input), the
 * screen animates to it, then hands success to the parent or shows the error until back.
 */
object BookingProcessing {

    /** The loading animation is shown at least this long before the result. */
    const val MIN_LOADING_MILLIS = 1000L

    class Deps @Inject constructor(
        val inputs: Inputs,
        val parentListener: ParentListener,
        val router: Router,
    )

    interface ParentListener {
        fun onProcessingOutput(output: Output)
    }

    sealed class Input {
        data class ProcessingFinished(val result: ProcessingResult) : Input()
    }

    /**
     * replay = 1 keeps the last input, so a result emitted before the screen subscribes still
     * arrives. A later subscriber also receives that last input again.
     */
    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(replay = 1))

    sealed class Output {
        data object ExitWithSuccess : Output()
        data object ExitWithError : Output()
    }

    /**
     * Parcelable so that it can sit inside the saved State.
     */
    sealed class ProcessingResult : Parcelable {
        @Parcelize
        data object ProcessingSucceeded : ProcessingResult()

        @Parcelize
        data class ProcessingFailed(val errorMsg: Text, val errorDetailsMsg: Text) : ProcessingResult()
    }

    enum class UiState { Loading, Animating, Error }

    @Parcelize
    data class State(
        val result: Event<ProcessingResult>? = null,
        val uiState: UiState = UiState.Loading,
        val currentEventId: Event<ParcelableUnit>? = null,
    ) : Parcelable

    sealed class Msg {
        data class HandleInput(val input: Input) : Msg()
        data class HandleProcessingResult(val result: ProcessingResult) : Msg()
        data class OnLoadingToResultAnimFinished(val result: ProcessingResult) : Msg()
        data object OnBackClicked : Msg()
        data object OnBackAnimFinished : Msg()
    }

    object Effects {
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.inputs.flow.map { Msg.HandleInput(it) }
        })

        /**
         * The wait starts when this effect runs, so the result arrives no sooner than 1000 ms
         * after that point, not 1000 ms after the screen opened.
         */
        data class DelayProcessingResult(val state: State, val result: ProcessingResult) :
            Effekt<Deps, Msg> by Effekt({ _, _: Deps ->
                delay(MIN_LOADING_MILLIS)
                flowOf(Msg.HandleProcessingResult(result))
            })

        /**
         * With the default delayMillis of 0 the parent is called without waiting. The effect
         * returns null in place of a message flow.
         */
        data class NotifyParent(val output: Output, val delayMillis: Long = 0L) : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            delay(delayMillis)
            deps.parentListener.onProcessingOutput(output)
            null
        })
    }
}
