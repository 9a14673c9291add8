/*
 * Selects the router held in the screen's Deps and returns it unchanged.
 */
package com.privovik.squire.screens.appointment_details

object PendingSignInRouterSelector {

    operator fun invoke(deps: AppointmentDetails.Deps) =
        deps.router
}
