package com.privovik.squire.android.main

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * allow unrelated parts of the app to request a logout
 */
class LogoutRequester : MutableSharedFlow<Unit> by MutableSharedFlow(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
)
