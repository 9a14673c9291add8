/*
 * Collapsing-toolbar screen base whose back press calls onCrossClicked, using
 * CrossButtonFragmentAppearance unless another appearance is passed.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.LayoutRes
import com.privovik.common.presentation.fragments.appearance.CrossButtonFragmentAppearance
import com.privovik.common.presentation.fragments.appearance.FragmentAppearance

abstract class CrossButtonCollapsingFragment<State : Any, Msg : Any, Deps : Any>(
    @LayoutRes contentRes: Int,
    @LayoutRes headerRes: Int,
    appearance: FragmentAppearance =
        CrossButtonFragmentAppearance
) : CollapsingToolbarFragment<State, Msg, Deps>(
    contentRes = contentRes,
    headerRes = headerRes,
    appearance = appearance
) {

    /**
     * Final, so subclasses handle back presses only by implementing onCrossClicked.
     */
    final override val backPressAction: () -> Unit = ::onCrossClicked

    protected abstract fun onCrossClicked()
}
