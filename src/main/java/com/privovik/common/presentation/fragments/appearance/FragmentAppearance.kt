package com.privovik.common.presentation.fragments.appearance

import com.privovik.common.presentation.fragments.CollapsingToolbarFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.resources.Color

/**
 * How a collapsing-toolbar screen looks and moves: its transitions, its colors, and what it puts
 * on the toolbar. Header, content and tint default to the background color.
 */
interface FragmentAppearance {
    val transition: FragmentTransition
    val animation: FragmentAnimation
    val backgroundColor: Color
    val headerColor: Color get() = backgroundColor
    val contentColor: Color get() = backgroundColor
    val tintColor: Color get() = backgroundColor

    fun decorateToolbar(fragment: CollapsingToolbarFragment<*, *, *>)

    fun reset() = Unit
}
