/*
 * Creates a dim overlay view sized to fill the fragment's container, starting fully transparent
 * and gone. It keeps no references, so destroyView has nothing to release.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.privovik.common.presentation.databinding.ViewDimBinding

class FragmentDimDelegate(rootProvider: () -> View?, fragment: Fragment) :
    FragmentUiDelegate<FragmentDimDelegate>(fragment, rootProvider) {
    override fun destroyView() {}

    override fun createView(container: ViewGroup): View {
        ViewDimBinding.inflate(LayoutInflater.from(container.context), container, false).apply {
            // Only CoordinatorLayout and FrameLayout containers are supported; any other container
            // throws.
            val params = when (container) {
                is CoordinatorLayout -> CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                is FrameLayout -> FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
                else -> throw IllegalArgumentException("Can't attach $this to $container")
            }
            root.apply {
                layoutParams = params
                // Alpha 0 together with GONE keeps the overlay from drawing or receiving touches
                // until other code changes both.
                alpha = 0f
                isVisible = false
            }
            // Returns from createView itself, not just from the apply block.
            return root
        }
    }

    companion object {

    }
}

/**
 * The root defaults to the fragment's requireView.
 */
fun Fragment.dimDelegate(rootProvider: () -> View? = this::requireView) =
    FragmentDimDelegate(rootProvider, this)
