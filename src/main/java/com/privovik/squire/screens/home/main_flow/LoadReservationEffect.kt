/*
 * Forwards all arguments unchanged to Effects.loadReservation, so the caller chooses the services
 * value and whether parents are notified on error.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Effects

internal suspend fun loadReservationEffect(
    deps: Deps,
    reservationCode: String,
    services: String?,
    notifyParentsIfError: Boolean,
) = Effects.loadReservation(deps, reservationCode, services, notifyParentsIfError)
