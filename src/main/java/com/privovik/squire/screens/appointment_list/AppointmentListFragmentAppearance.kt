/*
 * Fixes how the appointment list screen looks and enters: theme background for body and header, a
 * vertical slide transition and the default modal animation.
 */
package com.privovik.squire.screens.appointment_list

import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance
import com.privovik.resources.Color

object AppointmentListFragmentAppearance : FragmentAppearance {

    override val backgroundColor: Color = Color.ThemeColor(android.R.attr.colorBackground)

    override val headerColor: Color = Color.ThemeColor(android.R.attr.colorBackground)

    override val transition: FragmentTransition = FragmentTransition.verticalSlide()

    override val animation: FragmentAnimation.Modal = FragmentAnimation.Modal.DEFAULT

    /**
     * Leaves the toolbar undecorated; nothing on the fragment is changed.
     */
    override fun decorateToolbar(fragment: CollapsingToolbarFragment<*, *, *>) = Unit
}
