/*
 * Returns only the navigator from HomeMainFlow.Deps, with no other dependencies exposed.
 */
package com.privovik.squire.screens.home.main_flow

internal fun (HomeMainFlow.Deps).openRootScreenDeps() =
    navigator
