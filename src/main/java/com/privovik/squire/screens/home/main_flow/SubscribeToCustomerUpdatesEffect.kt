package com.privovik.squire.screens.home.main_flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Every customer update yields exactly one CustomerUpdated message, in the same order.
 */
internal class SubscribeToCustomerUpdatesEffect :
    suspend (CoroutineScope, HomeMainFlow.Deps) -> Flow<HomeMainFlow.Msg> {
    override suspend fun invoke(scope: CoroutineScope, deps: HomeMainFlow.Deps): Flow<HomeMainFlow.Msg> =
        deps.currentCustomerV3Repository.updates.map(HomeMainFlow.Msg::CustomerUpdated)
}
