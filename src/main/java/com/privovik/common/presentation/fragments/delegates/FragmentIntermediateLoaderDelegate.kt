/*
 * Inflates a loader view that is fab_size on each side and pins it to the bottom-end corner of the
 * parent. It chooses layout params by the parent's class and rejects unknown parents. Under a
 * ConstraintLayout, it can instead be anchored to a view returned by
 * bottomRightConstraintProvider. When applyInsets is set and no anchor view is provided, bottom
 * insets are applied to the loader as a translation. The delegate keeps no reference to the view,
 * so destroyView has nothing to clear.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.presentation.databinding.LayoutIntermediateLoaderBinding
import com.privovik.squirecutzconnect.R

class FragmentIntermediateLoaderDelegate(
    fragment: Fragment,
    rootProvider: () -> View,
    private val applyInsets: Boolean,
    private val bottomRightConstraintProvider: () -> View?,
) : FragmentUiDelegate<FragmentIntermediateLoaderDelegate>(fragment, rootProvider) {

    /**
     * Lazy, so the resources are read on the first createView call, when the fragment is attached;
     * Fragment.getResources throws before that.
     */
    private val fabSize: Int by lazy {
        fragment.resources.getDimensionPixelSize(R.dimen.fab_size)
    }

    private val grid2Margin: Int by lazy {
        fragment.resources.getDimensionPixelSize(R.dimen.grid_2)
    }

    private val grid1Margin: Int by lazy {
        fragment.resources.getDimensionPixelSize(R.dimen.grid_1)
    }

    override fun createView(group: ViewGroup): View {

        // Inflated without a parent, so the root's XML layout params are dropped and the params
        // built below are the only ones it gets.
        val binding =
            LayoutIntermediateLoaderBinding.inflate(
                LayoutInflater.from(group.context),
                null,
                false,
            )

        // FragmentContainerView is checked before FrameLayout, its superclass, so that it gets the
        // fragment tag.
        binding.root.layoutParams =
            when (group) {

                is FragmentContainerView -> {
                    binding.root.setTag(R.id.fragment_container_view_tag, fragment)
                    FrameLayout.LayoutParams(
                        fabSize,
                        fabSize,
                        Gravity.BOTTOM or Gravity.END,
                    ).also {
                        // setMargins takes left, top, right and bottom, so grid_2 keeps the loader
                        // off the right and bottom edges.
                        it.setMargins(0, 0, grid2Margin, grid2Margin)
                    }
                }

                is CoordinatorLayout -> {
                    CoordinatorLayout.LayoutParams(
                        fabSize,
                        fabSize,
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.END
                    }.also {
                        it.setMargins(0, 0, grid2Margin, grid2Margin)
                    }
                }

                is FrameLayout -> {
                    FrameLayout.LayoutParams(
                        fabSize,
                        fabSize,
                        Gravity.BOTTOM or Gravity.END,
                    ).also {
                        it.setMargins(0, 0, grid2Margin, grid2Margin)
                    }
                }

                is ConstraintLayout -> {
                    ConstraintLayout.LayoutParams(
                        fabSize,
                        fabSize,
                    ).apply {
                        // Anchored to the provided view if any, else to the parent's corner
                        bottomRightConstraintProvider()?.let {
                            endToEnd = it.id
                            bottomToBottom = it.id
                            setMargins(0, 0, 0, grid1Margin)
                        } ?: run {
                            rightToRight = ConstraintSet.PARENT_ID
                            bottomToBottom = ConstraintSet.PARENT_ID

                            setMargins(0, 0, grid2Margin, grid2Margin)
                        }
                    }
                }

                else -> {
                    throw IllegalArgumentException("Can't attach $binding to $group")
                }
            }

        // The provider is called again here for every parent type. Any non-null anchor view
        // therefore turns the inset handling off, even when the parent is not a ConstraintLayout.
        if (applyInsets &&
            bottomRightConstraintProvider() == null
        ) {
            // Bottom insets move the loader with PersistentInsetType.Translation, and the keyboard
            // setting is ImeInsetType.None.
            applyInsetsWithConfig(
                binding.root,
                InsetsConfig(
                    bottomConfig =
                        BottomInsetConfig(
                            PersistentInsetType.Translation,
                            BottomInsetConfig.ImeInsetType.None,
                        ),
                ),
            )
        }

        return binding.root
    }

    override fun destroyView() {
        // no-op
    }
}
