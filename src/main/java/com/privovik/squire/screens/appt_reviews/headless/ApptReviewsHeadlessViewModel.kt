package com.privovik.squire.screens.appt_reviews.headless

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewPopUpMessage
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import logging.Logger2
import javax.inject.Inject

/**
 * Headless flow: a ShowApptReviews input waits for a pop-up slot, then navigates to the reviews
 * screen and returns to Idle.
 */
class ApptReviewsHeadlessViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: ApptReviewsHeadless.Deps,
) : EffektViewModel<ApptReviewsHeadless.State, ApptReviewsHeadless.Msg, ApptReviewsHeadless.Deps>(
  init = ApptReviewsHeadless.init(deps.configProvider),
  updateStateWithDeps = { state ->
    create(
      mState = state,
      effects = ApptReviewsHeadless.init(deps.configProvider).effects,
    )
  },
  update = { msg, state ->
    when (msg) {
      is ApptReviewsHeadless.Msg.InputReceived -> {
        // Request the review pop-up and clear the pending request flow
        val input = msg.input
        when (input) {
          is ApptReviewsHeadless.Input.ShowApptReviews -> {
            // The pop-up slot is granted later through the callback, so the reviews info is held
            // in RequestingApptReviews until ShowApptReviewsPopUp arrives.
            create(
              mState = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.RequestingApptReviews(
                  input.apptReviewsInfo
                ),
              ),
              effects = setOf(
                SharedPopUpMessagesEffects.RequestPopUpShowing(
                  popUpMessage = ApptReviewPopUpMessage.instance,
                  clearHistory = false,
                  callback = { ApptReviewsHeadless.Msg.ShowApptReviewsPopUp(it) }
                ),
                ApptReviewsHeadless.Effects.ClearApptReviewsRequestFlow,
              ),
            )
          }
        }
      }
      is ApptReviewsHeadless.Msg.ShowApptReviewsPopUp -> {
        // A callback arriving in any other status is logged and dropped, leaving state unchanged
        // and emitting no effects.
        if (state.status is ApptReviewsHeadless.State.Status.RequestingApptReviews) {
          val apptReviewsInfo = state.status.apptReviewsInfo

          if (apptReviewsInfo != null) {
            // Going back to Idle means a repeated callback for the same request fails the status
            // check above instead of navigating twice.
            create(
              mState = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.Idle
              ),
              effects = setOf(
                SharedPopUpMessagesEffects.OnPopUpMessageShown(
                  msg.popUpMessage,
                  callback = { null }
                ),
                NavigationEffects.NavigateTo(
                  screen = Screens.Root.apptReviews(
                    ApptReviewsArgs(apptReviewsInfo)
                  ),
                  popUpTo = false,
                  callback = { null }
                )
              ),
            )
          } else {
            AssertionException("We should have apptReviewsInfo")
              .let { Logger2.e(it) }

            create(
              mState = state,
              effects = emptySet()
            )
          }
        } else {
          AssertionException("We should be in RequestingApptReviews state")
            .let { Logger2.e(it) }

          create(
            mState = state,
            effects = emptySet()
          )
        }
      }
      is ApptReviewsHeadless.Msg.GetApptReviewsToRequestResult -> {
        when (val result = msg.result) {
          is Try.Success -> {
            val apptsToRequestReviews = result.value

            // An empty result means no appointment needs a review request, so nothing is sent and
            // the status goes back to Idle.
            if (apptsToRequestReviews.isNotEmpty()) {
              create(
                mState = ApptReviewsHeadless.State.create(
                  status = ApptReviewsHeadless.State.Status.ClientReviewRequested
                ),
                effects = setOf(
                  ApptReviewsHeadless.Effects.SendApptReviewRequest(
                    apptsToRequestReviews
                  )
                ),
              )
            } else {
              create(
                mState = ApptReviewsHeadless.State.create(
                  status = ApptReviewsHeadless.State.Status.Idle
                ),
                effects = emptySet(),
              )
            }
          }
          is Try.Failure -> {
            // A failure only records NotificationsCallFailed; no retry effect is emitted here.
            create(
              mState = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.NotificationsCallFailed
              ),
              effects = emptySet(),
            )
          }
        }
      }
    }
  },
  deps = deps,
  savedState = savedStateHandle
)
