/*
 * Fragment UI delegate that inflates a full-width button pinned to the bottom of its parent and
 * forwards clicks to the supplied action. The title seeds the button text when the view is
 * created, and later title changes reach the button only while a binding is held. The binding is
 * kept from the end of createView until destroyView, so that window is the only time the view is
 * touched.
 */
package com.privovik.common.presentation.fragments.delegates

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.lazySet
import com.privovik.common.presentation.databinding.LayoutBottomButtonBinding
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

public class FragmentBottomButtonDelegate(
    rootProvider: () -> View,
    fragment: Fragment,
    initialTitle: Text,
    private val action: () -> Unit
) : FragmentUiDelegate<FragmentBottomButtonDelegate>(fragment, rootProvider) {

    /**
     * Non-null only between a finished createView and the next destroyView.
     */
    private var binding: LayoutBottomButtonBinding? = null

    // Updates the button text whenever the title changes.
    private var title: Text by lazySet(initialTitle) {
        binding?.primaryButton?.setText(title)
    }

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_bottom_button, parent, false)
        val binding = LayoutBottomButtonBinding.bind(view)

        val result = binding.root
        // Only CoordinatorLayout and FrameLayout parents are accepted, and any other parent
        // throws. The coordinator case also attaches BottomButtonBehavior, so the button hides
        // during horizontal scrolling.
        result.layoutParams = when (parent) {
            is CoordinatorLayout -> CoordinatorLayout.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                behavior = BottomButtonBehavior<View>()
            }
            is FrameLayout -> FrameLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM
            )
            else -> throw IllegalArgumentException("Can't attach $binding to $parent")
        }
        // Each createView inflates a fresh view, so the current title is applied again here.
        binding.primaryButton.setText(title)
        binding.primaryButton.setOnClickListener {
            action()
        }
        applyInsetsWithConfig(result, InsetsConfig(bottomConfig = BottomInsetConfig.defaultConfig))

        // Assigned after setup, so title updates go to this view only once it is fully configured.
        this.binding = binding
        return result
    }

    override fun destroyView() {
        binding = null
    }
}
