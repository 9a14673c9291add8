package com.privovik.squire.screens.home.main_flow

/**
 * Pair order matters: first is alertShowerInputs, second is errorDelegate.
 */
internal fun (HomeMainFlow.Deps).appointmentLoadingFailedDeps() =
    alertShowerInputs to errorDelegate
