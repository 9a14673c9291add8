/*
 * Shows a series of appointment reviews one page at a time in a pager the user cannot swipe. Each
 * render rebuilds the pager list from state, moves to the current review and shows the back
 * chevron only past the first review. Skip, back chevron, system back, star and submit
 * interactions are all sent as messages, which ApptReviewsViewModel's update turns into new state.
 * The args passed to newInstance are bound into the fragment's modules so that they can be
 * injected.
 */
package com.privovik.squire.screens.appt_reviews.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentApptReviewsBinding
import com.privovik.squire.screens.appt_reviews.main.adapter.ApptReviewListItem
import com.privovik.squire.screens.appt_reviews.main.adapter.apptReviewListItemDelegate
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import com.privovik.squireui.list.SquireListAdapter
import com.privovik.squirecutzconnect.R
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal class ApptReviewsFragment : EffektFragment<ApptReviews.State, ApptReviews.Msg, ApptReviews.Deps>(R.layout.fragment_appt_reviews) {

    private val binding by viewBindingFragment(FragmentApptReviewsBinding::bind)

    private var args: ApptReviewsArgs by FragmentArgumentDelegate()

    override val animation = FragmentAnimation.Modal.DEFAULT
    override val transition = FragmentTransition.verticalSlide()

    override val viewModel by viewModel<ApptReviewsViewModel>()

    /**
     * System back sends OnBackClicked, which the view model handles the same way as Skip rather
     * than paging back.
     */
    private val backButtonCallback: () -> Unit = {
        dispatchMessage(ApptReviews.Msg.OnBackClicked())
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyDefaultInsets(binding.root)
    }

    override val backPressAction get() = backButtonCallback

    override fun ApptReviews.State.render() {
        val model = this
        // Hidden on the first review (index 0), where stepping back has no earlier review to show.
        binding.ratingBackButton.isVisible = model.currentRatingIndex > 0

        (binding.ratingViewPager.adapter as SquireListAdapter).setItems(
            model.ratingApptsInfo.map {
                ApptReviewListItem(
                    id = it.apptId,
                    apptReviewInfo = it
                )
            }
        )
        // Set after setItems so the index refers to the new list; for example, index 2 with three
        // reviews shows the third page.
        binding.ratingViewPager.currentItem = model.currentRatingIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingSkipButton.setOnClickListener {
            dispatchMessage(ApptReviews.Msg.Skip())
        }

        binding.ratingBackButton.setOnClickListener {
            dispatchMessage(ApptReviews.Msg.BackChevronClicked())
        }

        binding.ratingViewPager.run {
            // Swiping is off, so the visible page changes only through currentRatingIndex in
            // render.
            isUserInputEnabled = false
            // Render casts this adapter back to SquireListAdapter, so the cast throws if render
            // runs before onViewCreated installs it.
            adapter = SquireListAdapter().apply {
                addDelegate(
                    apptReviewListItemDelegate(
                        onItemClick = {
                            dispatchMessage(ApptReviews.Msg.OnSubmitClicked())
                        },
                        onStarClick = { rating ->
                            dispatchMessage(ApptReviews.Msg.OnRatingChanged(rating))
                        }
                    )
                )
            }
        }
    }

    /**
     * The parent modules are extended with an instance binding of args, so args must already be
     * set by newInstance when this getter runs.
     */
    override val modules get() = super.modules + arrayOf(module {
        bind<ApptReviewsArgs>().toInstance(args)
    })

    companion object {
        fun newInstance(args: ApptReviewsArgs) = ApptReviewsFragment().apply { this.args = args }
    }
}
