/*
 * Picks the router for the root screen out of Main.Deps; it reads the same router property.
 */
package com.privovik.squire.android.main

import com.github.terrakok.cicerone.Router

internal object RootScreenRouterSelector : (Main.Deps) -> Router {
    override fun invoke(dependencies: Main.Deps): Router =
        dependencies.router
}
