/*
 * Picks the router for the survey pop-up out of Main.Deps; it reads the same router property.
 */
package com.privovik.squire.android.main

import com.github.terrakok.cicerone.Router

internal object SurveyPopUpRouterSelector : (Main.Deps) -> Router {
    override fun invoke(dependencies: Main.Deps): Router =
        dependencies.router
}
