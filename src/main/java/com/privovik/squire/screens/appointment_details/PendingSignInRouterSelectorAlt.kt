/*
 * Same selection as PendingSignInRouterSelector: returns the router from the Deps.
 */
package com.privovik.squire.screens.appointment_details

object PendingSignInRouterSelectorAlt {

    operator fun invoke(deps: AppointmentDetails.Deps) =
        deps.router
}
