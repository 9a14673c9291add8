/*
 * Supplies one shared back-button appearance whose background and tint both come from a different
 * gray theme attribute.
 */
package com.privovik.common.presentation.fragments.appearance

import com.privovik.squirecutzconnect.R

class BackButtonLightFragmentAppearance(colorRes: Int) :
    BackButtonFragmentAppearance(colorRes) {

    companion object {
        val instance: BackButtonLightFragmentAppearance = BackButtonLightFragmentAppearance(R.attr.squireColorSystemGray5)
    }
}
