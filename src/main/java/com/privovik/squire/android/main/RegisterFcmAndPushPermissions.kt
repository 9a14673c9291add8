/*
 * Runs push setup once for each distinct signed-in customer id. On each new non-empty id it first
 * requests the post-notifications permission, then refreshes the device token.
 */
package com.privovik.squire.android.main

import com.privovik.notifications.headless.PushNotificationsHeadless
import com.privovik.squire.data.auth.AuthState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Suspends while the auth flow runs. Signing out and back in as the same id emits id, null, id, so
 * setup runs again.
 */
internal suspend fun Main.Deps.registerFcmAndPushPermissions() {
    authManager.authStateFlow
        // Only a signed-in state carries a user id
        .map { state ->
            when (state) {
                is AuthState.Kyc -> null
                is AuthState.SignedIn -> state.customer.id
                is AuthState.SignedOut, null -> null
            }
        }
        .distinctUntilChanged()
        .filter { !it.isNullOrEmpty() }
        .collectLatest {
            pushNotificationsHeadlessInputs.emit(PushNotificationsHeadless.Input.RequestPostNotificationsPermission)
            deviceTokenManager.refreshDeviceToken()
        }
}
