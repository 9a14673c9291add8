package com.privovik.squire.screens.appt_reviews.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentApptReviewsBinding
import com.privovik.squire.screens.appt_reviews.main.adapter.ApptReviewListItem
import com.privovik.squire.screens.appt_reviews.main.adapter.createApptReviewListItemDelegate
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import com.privovik.squireui.list.SquireListAdapter
import com.privovik.squirecutzconnect.R
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal class ApptReviewsFragment : EffektFragment<ApptReviews.State, ApptReviews.Msg, ApptReviews.Deps>(R.layout.fragment_appt_reviews) {

    private val binding by viewBindingFragment(FragmentApptReviewsBinding::bind)

    private val args: ApptReviewsArgs by FragmentArgumentDelegate()

    override val animation = FragmentAnimation.Modal.DEFAULT
    override val transition = FragmentTransition.slideFromBottom()

    override val viewModel by viewModel<ApptReviewsViewModel>()

    private val backButtonCallback: () -> Unit = {
        dispatchMessage(ApptReviews.Msg.OnBackClicked())
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        binding.root.applyDefaultInsets()
    }

    /**
     * System back sends OnBackClicked, which the updater handles like Skip, not like the back
     * chevron.
     */
    override fun getBackPressAction() = backButtonCallback

    override fun renderAndLog(model: ApptReviews.State) {
        // Hidden on the first review because the updater refuses to step back from index 0 and
        // only reports an assertion.
        binding.ratingBackButton.isVisible = model.currentRatingIndex > 0
        binding.ratingViewPager.currentItem = model.currentRatingIndex

        (binding.ratingViewPager.adapter as SquireListAdapter).submitList(
            model.ratingApptsInfo.map {
                // Each page is keyed by its apptId, and the current rating stays inside
                // submittingData.
                ApptReviewListItem(
                    listItemId = it.apptId,
                    submittingData = it
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ratingSkipButton.setOnClickListener {
            dispatchMessage(ApptReviews.Msg.Skip)
        }

        binding.ratingBackButton.setOnClickListener {
            dispatchMessage(ApptReviews.Msg.BackChevronClicked)
        }

        binding.ratingViewPager.run {
            // Swiping is off so the page only changes through currentRatingIndex in state; a user
            // swipe would move the pager without updating the state.
            isUserInputEnabled = false
            adapter = SquireListAdapter().apply {
                addDelegate(
                    createApptReviewListItemDelegate(
                        onRatingSubmitClicked = {
                            dispatchMessage(ApptReviews.Msg.OnSubmitClicked())
                        },
                        onRatingValueUpdated = { rating ->
                            dispatchMessage(ApptReviews.Msg.OnRatingChanged(rating))
                        }
                    )
                )
            }
        }
    }

    /**
     * Puts the fragment arguments into the injection scope; the view model reads the review list
     * from deps.args.
     */
    override fun getModules() = super.getModules() + arrayOf(module {
        bind<ApptReviewsArgs>().toInstance(args)
    })

    companion object
}
