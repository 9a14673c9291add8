/*
 * Picks the router for logout out of Main.Deps; it reads the same router property as the other
 * selectors.
 */
package com.privovik.squire.android.main

import com.github.terrakok.cicerone.Router

internal object LogoutRouterSelector : (Main.Deps) -> Router {
    override fun invoke(dependencies: Main.Deps): Router =
        dependencies.router
}
