/*
 * Turns each value emitted by deps.inputs into one InputReceived message, in the same order.
 */
package com.privovik.squire.screens.home.main_flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubscribeToInputsEffect :
    suspend (CoroutineScope, HomeMainFlow.Deps) -> Flow<HomeMainFlow.Msg> {
    /**
     * Nothing is collected here: map is a cold operator, so the mapping runs only once the
     * returned flow is collected.
     */
    override suspend fun invoke(scope: CoroutineScope, deps: HomeMainFlow.Deps): Flow<HomeMainFlow.Msg> =
        deps.inputs.map(HomeMainFlow.Msg::InputReceived)
}
