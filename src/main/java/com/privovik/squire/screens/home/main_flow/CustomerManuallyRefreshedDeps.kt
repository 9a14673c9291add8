/*
 * Returns a Pair with alertShowerInputs as first and errorDelegate as second, so callers must keep
 * that order.
 */
package com.privovik.squire.screens.home.main_flow

internal fun (HomeMainFlow.Deps).customerManuallyRefreshedDeps() =
    alertShowerInputs to errorDelegate
