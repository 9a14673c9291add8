/*
 * Exposes AuthManagerImpl as AuthManager by delegating each get() call to the injected provider.
 */
package com.privovik.squire.data.auth

import javax.inject.Inject
import javax.inject.Provider

internal class AuthManagerProvider @Inject constructor(
    private val authManagerImpl: Provider<AuthManagerImpl>
) : Provider<AuthManager> {
    override fun get(): AuthManager = authManagerImpl.get()
}
