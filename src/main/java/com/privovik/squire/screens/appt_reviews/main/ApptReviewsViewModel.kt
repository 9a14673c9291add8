/*
 * Drives the review flow as a state machine holding the reviews and the index of the one shown,
 * starting at index 0 with the reviews from the args. Each message yields a new state through
 * create, and effects are attached only when the last review is submitted. Skip and system back
 * are handled by ApptReviews.onSkipReview. The back chevron steps the index down. A star click
 * stores a rating on the current review. Submit either advances to the next review or, on the last
 * one, submits, shows a success alert, dismisses the pop-up message and exits.
 */
package com.privovik.squire.screens.appt_reviews.main

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.resources.Text
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewPopUpMessage
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import timber.log.Timber

/**
 * Restore rebuilds from the saved state with no effects, so restoring never re-emits a submit or
 * navigation.
 */
internal class ApptReviewsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: ApptReviews.Deps
) : EffektViewModel<ApptReviews.State, ApptReviews.Msg, ApptReviews.Deps>(
    create(
        state = ApptReviews.State(
            ratingApptsInfo = deps.args.apptReviewInfo,
            currentRatingIndex = 0
        )
    ),
    restore = { state ->
        create(state = state)
    },
    update ={ msg: ApptReviews.Msg, state: ApptReviews.State ->
        when (msg) {
            is ApptReviews.Msg.OnBackClicked,
            is ApptReviews.Msg.Skip -> {
                ApptReviews.onSkipReview(state)
            }

            is ApptReviews.Msg.BackChevronClicked -> {
                // Moving back from index 1 gives index 0; the index never goes below zero.
                if (state.currentRatingIndex > 0) {
                    create(
                        state = state.copy(
                            currentRatingIndex = state.currentRatingIndex - 1
                        )
                    )
                } else {
                    // Reached only if a chevron click arrives at index 0, where the fragment hides
                    // the chevron; the unchanged state is returned.
                    Timber.wtf(AssertionException("Trying to see previous appt review but we are on the first one."))
                    create(state = state)
                }
            }

            is ApptReviews.Msg.OnRatingChanged -> {
                // Only the entry at the current index gets the new rating. With index 1 and rating
                // 4, entry 1 becomes rating 4 and the other entries stay as they are.
                create(
                    state = state.copy(
                        ratingApptsInfo = state.ratingApptsInfo.mapIndexed { index, reviewsInfo ->
                            if (index == state.currentRatingIndex) {
                                reviewsInfo.copy(currentRating = msg.rating)
                            } else {
                                reviewsInfo
                            }
                        }
                    )
                )
            }

            is ApptReviews.Msg.OnSubmitClicked -> {
                val currentIndex = state.currentRatingIndex
                val ratingApptsInfo = state.ratingApptsInfo

                // The index must lie within the list; an empty review list throws here.
                val currentRating = ratingApptsInfo[currentIndex].currentRating

                if (currentRating != null) {
                    // With three reviews, a submit at index 1 moves to index 2, and a submit at
                    // index 2 takes the final branch. There, each effect gets a lambda that picks
                    // its own inputs, such as the router or the alert inputs, out of Deps.
                    if (currentIndex + 1 < ratingApptsInfo.size) {
                        create(
                            state = state.copy(
                                currentRatingIndex = currentIndex + 1
                            )
                        )
                    } else {
                        // Last review rated: submit, confirm and leave the screen
                        create(
                            state = state,
                            effects = setOf(
                                ApptReviews.Effects.SubmitRating(state, false),
                                AlertEffects.ShowAlert(
                                    text = Text.ResText(R.string.appt_reviews_rating_done),
                                    type = AlertType.Success
                                ) { d: ApptReviews.Deps -> d.alertShowerInputs },
                                SharedPopUpMessagesEffects.OnPopUpMessageDismissed(ApptReviewPopUpMessage) { d: ApptReviews.Deps -> PopUpMessagesHeadless.Deps(d.popUpMessagesHeadlessInputs, PopUpMessagesHeadless.Outputs()) },
                                NavigationEffects.Exit { d: ApptReviews.Deps -> d.router },
                            )
                        )
                    }
                } else {
                    // A submit is expected only after a star has been chosen; without a rating,
                    // the error is logged and the state stays unchanged.
                    Timber.wtf(AssertionException("Rating must be set"))
                    create(state = state)
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
