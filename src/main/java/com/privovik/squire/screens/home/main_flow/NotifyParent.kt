package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Output

import kotlinx.coroutines.delay

internal suspend fun notifyParent(deps: Deps, delayMillis: Long, output: Output) {
    delay(delayMillis)

    // The output is handed to the parent listener directly.
    deps.parentListener.onOutput(output)
}
