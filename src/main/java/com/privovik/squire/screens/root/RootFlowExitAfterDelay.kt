/*
 * Suspends for delayMs milliseconds, then asks the navigator to exit.
 */
package com.privovik.squire.screens.root

import kotlinx.coroutines.delay

private suspend fun exitAfterDelay(deps: RootFlow.Deps, delayMs: Long) {
    delay(delayMs)
    deps.navigator.exit()
}
