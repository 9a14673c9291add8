/*
 * Emits the most recent replayed home flow input again, and does nothing when the replay cache is
 * empty.
 */
package com.privovik.squire.screens.root

private suspend fun reEmitHomeMainFlowInput(deps: RootFlow.Deps) {
    val lastInput = deps.homeMainFlowInputs.flow.replayCache.lastOrNull()
    if (lastInput != null) {
        val _input = lastInput
        deps.homeMainFlowInputs.flow.emit(_input)
    }
}
