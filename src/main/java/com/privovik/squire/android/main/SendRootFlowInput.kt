/*
 * Passes a root flow input on to the root flow's inputs through a suspending emit.
 */
package com.privovik.squire.android.main

import com.privovik.squire.screens.root.RootFlow

internal suspend fun Main.Deps.sendRootFlowInput(input: RootFlow.Input) {
    rootFlowInputs.emit(input)
}
