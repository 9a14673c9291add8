/*
 * Exception whose message comes from the caller, overriding Exception's own.
 */
package com.privovik.squire.screens.splash

class SplashMainLoadingTookTooLong(
    override val message: String
) : Exception()
