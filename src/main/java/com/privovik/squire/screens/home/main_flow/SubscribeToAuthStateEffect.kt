package com.privovik.squire.screens.home.main_flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each emitted auth state becomes one AuthStateChanged message; mapping runs only during
 * collection.
 */
internal class SubscribeToAuthStateEffect :
    suspend (CoroutineScope, HomeMainFlow.Deps) -> Flow<HomeMainFlow.Msg> {
    override suspend fun invoke(scope: CoroutineScope, deps: HomeMainFlow.Deps): Flow<HomeMainFlow.Msg> =
        deps.authManager.authState().map(HomeMainFlow.Msg::AuthStateChanged)
}
