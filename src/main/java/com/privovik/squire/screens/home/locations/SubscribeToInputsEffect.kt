/*
 * Wraps each value from deps.inputs in an InputReceived message.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.squire.screens.home.locations.HomeLocations.Deps
import com.privovik.squire.screens.home.locations.HomeLocations.Msg
import com.privovik.squire.screens.home.locations.HomeLocations.Msg.InputReceived
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SubscribeToInputsEffect() {

    /**
     * map is lazy, so nothing is read from inputs until the returned flow is collected.
     */
    operator fun invoke(deps: Deps): Flow<Msg> = deps.inputs.map { InputReceived(it) }
}
