package com.privovik.squire.screens.home.main_flow

/**
 * Only failureHandler, without the failureContext paired in other failure deps.
 */
internal fun (HomeMainFlow.Deps).deepLinkAuthErrorDeps() =
    failureHandler
