package com.privovik.squire.data.network.di.providers

import com.privovik.resources.Text
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells the root flow that the backend is down for maintenance, with the message to show.
 */
class Maintenance503Notifier : MutableSharedFlow<Text> by MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) {
    fun notifyMaintenance(text: Text) {
        tryEmit(text)
    }
}
