/*
 * Turns foreground notifications from Main.Deps into Main.Msg.SquireForegroundNotification
 * messages.
 */
package com.privovik.squire.android.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import rx.d1_2

internal class SubscribeToSquireForegroundNotifications {
    suspend fun subscribe(scope: CoroutineScope, deps: Main.Deps): Flow<Main.Msg.SquireForegroundNotification> {
        // The result of d1_2 is a Flow, so the mapping stays lazy until the caller collects it.
        return d1_2(deps.squireForegroundNotifications)
            .map { Main.Msg.SquireForegroundNotification(it) }
    }
}
