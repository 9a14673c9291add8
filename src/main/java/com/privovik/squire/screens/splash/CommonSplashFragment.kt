/*
 * Fixes the splash delay at a 4,000 ms timeout and resets the window appearance before the view is
 * destroyed; subclasses can't override either.
 */
package com.privovik.squire.screens.splash

import com.privovik.splash.SplashFragment
import com.privovik.squireui.utils.resetAppearance

open class CommonSplashFragment : SplashFragment() {
    val timeoutMillis = 4_000L

    final override val delayMillis: Long
        get() = timeoutMillis

    final override fun onDestroyView() {
        requireActivity().window.resetAppearance()
        super.onDestroyView()
    }

    companion object
}
