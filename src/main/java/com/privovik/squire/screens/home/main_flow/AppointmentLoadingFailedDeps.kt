package com.privovik.squire.screens.home.main_flow

/**
 * Pair order matters: first is failureHandler, second is failureContext.
 */
internal fun (HomeMainFlow.Deps).appointmentLoadingFailedDeps() =
    failureHandler to failureContext
