package com.privovik.squire.screens.home.main_flow

/**
 * The same alert inputs and error delegate pair as the other failure deps.
 */
internal fun (HomeMainFlow.Deps).deepLinkAuthErrorDeps() =
    alertShowerInputs to errorDelegate
