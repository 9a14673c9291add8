/*
 * Supplies one shared back-button appearance whose background and tint both come from a single
 * gray theme attribute.
 */
package com.privovik.common.presentation.fragments.appearance

import com.privovik.squirecutzconnect.R

class BackButtonDarkFragmentAppearance(colorRes: Int) : BackButtonFragmentAppearance(colorRes) {

    companion object {
        val instance: BackButtonDarkFragmentAppearance = BackButtonDarkFragmentAppearance(R.attr.squireColorSystemGray6)
    }
}
