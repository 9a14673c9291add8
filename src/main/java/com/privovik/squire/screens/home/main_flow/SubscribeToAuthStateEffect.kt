package com.privovik.squire.screens.home.main_flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Each published auth state becomes one AuthStateChanged message; mapping runs only during
 * collection.
 */
internal class SubscribeToAuthStateEffect :
    suspend (CoroutineScope, HomeMainFlow.Deps) -> Flow<HomeMainFlow.Msg> {
    override suspend fun invoke(scope: CoroutineScope, deps: HomeMainFlow.Deps): Flow<HomeMainFlow.Msg> =
        deps.authManager.authStateFlow.filterNotNull().map(HomeMainFlow.Msg::AuthStateChanged)
}
