/*
 * Returns a LayoutInflater built from the parent's context, so inflated rows use that context's
 * theme.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.view.ViewGroup

internal object BookingAboutLocationMapItemInflater: (ViewGroup) -> android.view.LayoutInflater {

    override fun invoke(parent: ViewGroup): android.view.LayoutInflater {

        return android.view.LayoutInflater.from(parent.context)
    }
}
