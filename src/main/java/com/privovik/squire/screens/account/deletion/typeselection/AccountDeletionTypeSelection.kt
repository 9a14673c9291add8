/*
 * Declares the state, messages, inputs, outputs and effects of the type selection step. State
 * holds the picked type, which stays null until a pick is made. OnDisableTypeSelected and
 * OnDeleteTypeSelected report a tap, and ConfirmTypeSelection carries the type to confirm.
 * NotifyParent sends Outputs, such as the chosen type, to ParentListener. ResetSelection arrives
 * through Inputs and comes back as HandleInputs through SubscribeToInputs.
 */
package com.privovik.squire.screens.account.deletion.typeselection

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * The first step of disabling or deleting the account: one of the two types is picked, and the
 * pick is confirmed once its selection animation has ended.
 */
object AccountDeletionTypeSelection {

    @Parcelize
    data class State(val type: AccountDeletionType?) : Parcelable

    sealed class Msg {
        data class HandleInputs(val input: Input) : Msg()
        data object OnBackClicked : Msg()
        data object OnDisableTypeSelected : Msg()
        data object OnDeleteTypeSelected : Msg()
        data class ConfirmTypeSelection(val type: AccountDeletionType) : Msg()
    }

    sealed class Input {
        data object ResetSelection : Input()
    }

    /**
     * A default MutableSharedFlow keeps no replay, so a ResetSelection emitted before
     * SubscribeToInputs is collecting is lost; flow returns this same object typed as the shared
     * flow.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow() {
        val flow: MutableSharedFlow<Input> get() = this
    }

    sealed class Output {
        data object CloseScreen : Output()
        data class OnAccountDeletionTypeSelected(val type: AccountDeletionType) : Output()
    }

    interface ParentListener {
        fun onTypeSelectionOutput(output: Output)
    }

    class Deps @Inject constructor(
        val inputs: Inputs,
        val parentListener: ParentListener,
    )

    sealed class Effects : Effekt<Deps, Msg> {
        data object SubscribeToInputs : Effects() {
            /**
             * Wraps each Input in HandleInputs, emitting one Msg per Input; because a shared flow
             * never completes, this flow ends only when its collection is cancelled.
             */
            override val body: suspend (kotlinx.coroutines.CoroutineScope, Deps) -> kotlinx.coroutines.flow.Flow<Msg>? =
                { _, deps -> deps.inputs.map { Msg.HandleInputs(it) } }
        }

        data class NotifyParent(val output: Output) : Effects() {
            /**
             * Calls the listener directly and returns null in place of a flow, so this effect
             * yields no Msg.
             */
            override val body: suspend (kotlinx.coroutines.CoroutineScope, Deps) -> kotlinx.coroutines.flow.Flow<Msg>? =
                { _, deps -> deps.parentListener.onTypeSelectionOutput(output); null }
        }
    }
}
