package com.privovik.squire.data.network.di.providers

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells the root flow that the backend answered 401 and the session could not be renewed.
 */
class Auth401Notifier : MutableSharedFlow<Unit> by MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
