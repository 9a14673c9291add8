/*
 * Gives fragments a back-arrow appearance that slides in and out horizontally. Each subclass
 * passes one theme color attribute, and it is used for both the background and the tint.
 * decorateToolbar puts the arrow on the fragment's toolbar and sends its click to the activity's
 * back-press dispatcher.
 */
package com.privovik.common.presentation.fragments.appearance

import androidx.appcompat.widget.Toolbar
import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R

abstract class BackButtonFragmentAppearance(colorRes: Int) :
    FragmentAppearance {

    override val transition: FragmentTransition = FragmentTransition.horizontalSlide()

    override val animation: FragmentAnimation = FragmentAnimation.HorizontalSlide.DEFAULT

    override val backgroundColor: Color = Color.ThemeColor(colorRes)

    override val tintColor: Color = Color.ThemeColor(colorRes)

    override fun decorateToolbar(fragment: CollapsingToolbarFragment<*, *, *>) {
        // requireView throws if the fragment has no view yet, so call this only after
        // onCreateView. If the layout has no R.id.toolbar, findViewById returns null and the safe
        // calls skip decoration.
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
