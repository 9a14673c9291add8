/*
 * Wraps the disconnect sequence in a channelFlow, so the sequence runs only when the flow is
 * collected, and each collection runs it again.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Deps
import com.privovik.squire.screens.home.personalapp.disconnect.DisconnectFromBarber.Msg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal fun disconnectFromBarberEffect(deps: Deps): Flow<Msg> {
    return channelFlow { disconnectFromBarberEffectBody(deps) }
}
