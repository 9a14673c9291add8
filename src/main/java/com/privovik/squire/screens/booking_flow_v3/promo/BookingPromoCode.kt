package com.privovik.squire.screens.booking_flow_v3.promo

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The promo code sheet: the code typed is handed to the confirm screen (Output.ApplyCode), which
 * applies it and answers with an Input.
 */
object BookingPromoCode {

    class Deps @Inject constructor(val inputs: Inputs, val outputs: Outputs)

    sealed class Input {
        data object ApplyFinishedNoError : Input()
        data object ApplyFinishedWithError : Input()
    }

    /** The confirm screen answers here. */
    class Inputs(val input: MutableSharedFlow<Input> = MutableSharedFlow())

    sealed class Output {
        data class ApplyCode(val code: String) : Output()
    }

    /** The confirm screen collects the codes to apply here. */
    class Outputs(val output: MutableSharedFlow<Output> = MutableSharedFlow())

    @Parcelize
    data class State(val applyState: ApplyState) : Parcelable {
        enum class ApplyState { Idle, ApplyInProgress, Applied }
    }

    sealed class Msg {
        data class OnApplyClicked(val code: CharSequence) : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    sealed class Effects : Effekt<Deps, Msg> {
        data object SubscribeToInputs : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.inputs.input.map { Msg.InputReceived(it) }
        })

        data class SendOutput(val output: Output) : Effects(), Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.outputs.output.emit(output)
            null
        })
    }
}
