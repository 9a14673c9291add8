package com.privovik.squire.screens.splash

/**
 * Events the splash sends back to the loader.
 */
sealed class SplashOutput {
    /**
     * Asks the loader to retry loading the content
     */
    data object RetryContentLoad : SplashOutput()

    /**
     * Signals that the splash has been removed
     */
    data object SplashRemoved : SplashOutput()
}
