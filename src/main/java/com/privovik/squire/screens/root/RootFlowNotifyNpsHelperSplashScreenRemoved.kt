/*
 * Marks the splash screen as removed in a copy of the NPS helper's session state, then asks the
 * helper to check for a survey.
 */
package com.privovik.squire.screens.root

internal suspend fun notifyNpsHelperSplashScreenRemoved(deps: RootFlow.Deps) =
    with(deps.npsSurveyHelper) {
        val newState = sessionState.copy(splashScreenRemoved = true)
        checkAndRequestSurvey(newState)
    }
