/*
 * Supplies a concrete review-prompt screen that hands the parent `ReviewPromptFragment` the layout
 * resource, a module factory and the three views it exposes. The views come from a binding over
 * `footerView`. The navigator and in-app review helper are looked up from the fragment's scope
 * only when the module's lambdas run.
 */
package com.privovik.squire.screens.review.prompt

import app.review.prompt.ReviewPromptModule
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.utils.viewBindingProperty
import com.privovik.squire.databinding.FragmentReviewPromptBinding
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import com.normetro.review_prompt.ReviewPromptFragment
import navigation.Navigator

class FlagshipReviewPromptFragment : ReviewPromptFragment(R.layout.fragment_review_prompt) {

    companion object
    /**
     * The binding wraps `footerView`, so `footerView` must already be non-null the first time
     * `binding` is read, or the `!!` throws.
     */
    private val binding by viewBindingProperty { f: FlagshipReviewPromptFragment -> FragmentReviewPromptBinding.bind(f.footerView!!) }

    /**
     * The getter builds a new module on every access; scope lookups are deferred until each lambda
     * is invoked.
     */
    override val screenModule get() = ReviewPromptModule(
        // The navigator is bound under the FlowNavigation name
        { requireScope().getInstance(Navigator::class.java, FlowNavigation::class.java.canonicalName) },
        { requireScope().getInstance(InAppReviewHelper::class.java) }
    )

    /**
     * Each view getter below goes through `binding`, so it carries the same `footerView`
     * precondition.
     */
    override val closeButton: CloseButton get() = binding.close
    override val primaryButton: PrimaryButton get() = binding.loveItButton
    override val titleText: MaterialTextView get() = binding.needsWorkButton

}
