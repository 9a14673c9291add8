/*
 * Picks the router for deep links out of Main.Deps; every router selector here reads the same
 * router property.
 */
package com.privovik.squire.android.main

import com.github.terrakok.cicerone.Router

internal object DeepLinkRouterSelector : (Main.Deps) -> Router {
    override fun invoke(dependencies: Main.Deps): Router =
        dependencies.router
}
