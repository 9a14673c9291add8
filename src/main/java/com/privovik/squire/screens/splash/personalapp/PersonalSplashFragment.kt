/*
 * Reuses the common splash screen and, once the view is created, only widens the logo to 150dp.
 */
package com.privovik.squire.screens.splash.personalapp

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.privovik.squire.screens.splash.CommonSplashFragment
import com.privovik.squireui.utils.dpToPx

class PersonalSplashFragment : CommonSplashFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout with the changed width.
        with(binding.splashLogo) {
            layoutParams = (layoutParams as ViewGroup.LayoutParams).also {
                it.width = this@PersonalSplashFragment.resources.dpToPx(150)
            }
        }
    }

    companion object
}
