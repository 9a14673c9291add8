/*
 * Single shared appearance for modal screens. It slides in and out vertically, uses one gray theme
 * color for both background and tint, and puts a close icon on the toolbar.
 */
package com.privovik.common.presentation.fragments.appearance

import androidx.appcompat.widget.Toolbar
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R

object CrossButtonFragmentAppearance : FragmentAppearance {

    override val transition: FragmentTransition = FragmentTransition.verticalSlide()

    override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT

    override val backgroundColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)

    override val tintColor: Color = Color.ThemeColor(R.attr.squireColorSystemGray5)

    override fun decorateToolbar(fragment: CollapsingToolbarFragment<*, *, *>) {
        // Needs the fragment's view to exist, since requireView throws otherwise. A layout without
        // the toolbar id skips decoration through the safe calls.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_close_v3)
        // Closing goes through the back-press dispatcher rather than popping directly, so enabled
        // back callbacks get the first chance to handle it, just as with a system back press.
        toolbar?.setNavigationOnClickListener { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
