/*
 * Collapsing-toolbar screen base whose back press calls onBackClicked, with
 * BackButtonDarkFragmentAppearance.instance as the appearance unless another is passed.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.LayoutRes
import com.privovik.common.presentation.fragments.appearance.BackButtonDarkFragmentAppearance
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance

abstract class BackButtonCollapsingFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes contentRes: Int,
    @LayoutRes headerRes: Int,
    appearance: FragmentAppearance = BackButtonDarkFragmentAppearance.instance
) : CollapsingToolbarFragment<State, Msg, Deps>(
    contentRes = contentRes,
    headerRes = headerRes,
    appearance = appearance
) {

    /**
     * Final, so every subclass routes back presses to onBackClicked and handles them only by
     * implementing it.
     */
    final override val backPressAction: () -> Unit = ::onBackClicked

    protected abstract fun onBackClicked()
}
