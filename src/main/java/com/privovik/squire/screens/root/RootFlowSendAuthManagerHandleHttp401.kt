/*
 * Passes handling of an HTTP 401 response to the auth manager.
 */
package com.privovik.squire.screens.root

private suspend fun sendAuthManagerHandleHttp401(
    deps: RootFlow.Deps,
) {
    deps.authManager.handle401()
}
