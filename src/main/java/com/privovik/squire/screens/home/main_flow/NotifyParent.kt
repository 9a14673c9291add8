package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Output

import kotlinx.coroutines.delay

private suspend fun notifyParent(deps: Deps, delayMillis: Long, output: Output) {
    delay(delayMillis)

    // The tryEmit result is ignored, so a rejected output is lost.
    deps.outputs.tryEmit(output)
}
