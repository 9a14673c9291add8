/*
 * Runs the disconnect sequence under NonCancellable, so once it starts, its delays, preference
 * removal and parent notification still go ahead even if the collecting coroutine is cancelled.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Deps
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Msg
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

internal suspend fun ProducerScope<Msg>.disconnectFromBarberEffectBody(deps: Deps) {
    withContext(NonCancellable) {
        disconnectFromBarberSequence(deps)
    }
}
