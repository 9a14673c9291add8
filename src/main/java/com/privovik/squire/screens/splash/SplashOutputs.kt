/*
 * Shared flow of splash outputs with no replay, so late collectors miss earlier values; on
 * overflow it drops the oldest.
 */
package com.privovik.squire.screens.splash

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class SplashOutputs : MutableSharedFlow<SplashOutput> by MutableSharedFlow(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)
