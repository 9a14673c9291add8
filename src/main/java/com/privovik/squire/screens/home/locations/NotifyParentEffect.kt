/*
 * Waits delayMillis, then passes the given output to the parent listener.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.squire.screens.home.locations.HomeLocations.Deps
import com.privovik.squire.screens.home.locations.HomeLocations.Output
import kotlinx.coroutines.delay

class NotifyParentEffect(private val delayMillis: Long, private val output: Output) {

    suspend operator fun invoke(deps: Deps) {
        // If the coroutine is cancelled during this wait, the parent is never notified.
        delay(delayMillis)
        deps.parentListener.onOutput(output)
    }
}
