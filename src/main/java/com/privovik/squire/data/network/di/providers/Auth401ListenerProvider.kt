package com.privovik.squire.data.network.di.providers

import com.privovik.common.network.authenticator.Auth401Listener
import javax.inject.Inject
import javax.inject.Provider

/**
 * A 401 that no token refresh could fix is handed to the root flow.
 */
class Auth401ListenerProvider @Inject constructor(
    private val auth401Notifier: Auth401Notifier,
) : Provider<Auth401Listener> {
    override fun get(): Auth401Listener = object : Auth401Listener {
        override fun onUnauthorized() {
            auth401Notifier.tryEmit(Unit)
        }
    }
}
