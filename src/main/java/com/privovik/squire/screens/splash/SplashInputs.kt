/*
 * Shared flow of splash inputs that replays the latest to new collectors; on overflow it drops the
 * oldest instead of suspending.
 */
package com.privovik.squire.screens.splash

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SplashInputs : MutableSharedFlow<SplashInput> by MutableSharedFlow(
    replay = 1,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)
