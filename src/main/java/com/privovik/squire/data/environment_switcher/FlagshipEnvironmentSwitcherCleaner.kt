package com.privovik.squire.data.environment_switcher

import com.privovik.splash.environment_switcher.EnvironmentSwitcherCleaner
import com.privovik.squire.data.auth.AuthManager
import javax.inject.Inject

/**
 * After a switch of backend environment nothing of the old one may stay: the customer is signed
 * out on this device (the session belongs to the old backend).
 */
class FlagshipEnvironmentSwitcherCleaner @Inject constructor(
    private val authManager: AuthManager,
) : EnvironmentSwitcherCleaner {
    override suspend fun clean() {
        authManager.signOutLocally()
    }
}
