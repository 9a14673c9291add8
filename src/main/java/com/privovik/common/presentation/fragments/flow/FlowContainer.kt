package com.privovik.common.presentation.fragments.flow

/** A fragment that runs a navigation flow in its own container. */
interface FlowContainer {
    fun currentNavigator(): SquireNavigator?
}
