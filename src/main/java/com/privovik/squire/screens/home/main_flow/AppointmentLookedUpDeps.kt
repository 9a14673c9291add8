/*
 * Returns only the navigator from HomeMainFlow.Deps, leaving every other dependency out of reach.
 */
package com.privovik.squire.screens.home.main_flow

internal fun (HomeMainFlow.Deps).appointmentLookedUpDeps() =
    navigator
