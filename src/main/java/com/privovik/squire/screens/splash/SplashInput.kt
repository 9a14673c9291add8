/*
 * Reports the main screen's load state: still loading, failed with its error, or succeeded.
 */
package com.privovik.squire.screens.splash

sealed class SplashInput {
    data object MainScreenIsLoading : SplashInput()
    data class MainScreenLoadFailed(val error: Throwable) : SplashInput()
    data object MainScreenLoadSuccessfully : SplashInput()
}
