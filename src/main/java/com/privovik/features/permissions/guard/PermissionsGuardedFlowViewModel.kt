/*
 * Each message maps to a new state plus the set of effects to run, and deps and savedStateHandle
 * are passed on to EffektViewModel. A check requests CheckPermissions unless a request is already
 * showing. Asking switches to PermissionsRequest, which records the permissions asked for, and
 * opens the permissions screen. The screen's result comes back through onFinish as a
 * PermissionsOutput message.
 */
package com.privovik.features.permissions.guard

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Deps
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Effects
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Msg
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.State
import com.privovik.mvu.v2.Upd
import javax.inject.Inject

/**
 * Shows the guarded screen once every required permission is granted; otherwise the permissions
 * screen first, and when it closes without them, an error.
 */
class PermissionsGuardedFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    Upd(State.Idle),
    { state -> Upd(state) },
    { msg, state ->
        when (msg) {
            is Msg.PermissionsCheck -> when (state) {
                is State.PermissionsRequest -> Upd(state)
                else -> Upd(state, setOf(Effects.CheckPermissions))
            }
            is Msg.PermissionsGranted -> when (state) {
                is State.Content -> Upd(state)
                else -> Upd(State.Content, setOf(Effects.OpenGuardedScreen))
            }
            is Msg.AskPermissions -> Upd(State.PermissionsRequest(msg.permissions), setOf(Effects.OpenPermissions))
            is Msg.PermissionsOutput -> when (val output = msg.output) {
                is Permissions.Output.Finish -> {
                    // Outside PermissionsRequest the list is empty, so any Finish then opens the
                    // guarded screen.
                    val left = (state as? State.PermissionsRequest)?.leftPermissions.orEmpty()
                    // Extra grants do not matter, only the ones recorded. Example: left {CAMERA,
                    // LOCATION} with granted {CAMERA} fails the check.
                    if (output.permissionsGranted.containsAll(left)) {
                        Upd(State.Content, setOf(Effects.OpenGuardedScreen))
                    } else {
                        // The closed state is kept, so a later PermissionsGranted still moves to
                        // Content.
                        Upd(State.PermissionsRequestScreenClosed, setOf(Effects.CloseScreenAndShowNoPermissionError))
                    }
                }
            }
        }
    },
    deps,
    savedStateHandle,
), Permissions.PermissionsListener {

    override fun onFinish(outcome: Permissions.Output.Finish) {
        // Dispatching runs the result through the update function against the current state, like
        // any other message.
        dispatch(Msg.PermissionsOutput(outcome))
    }
}
