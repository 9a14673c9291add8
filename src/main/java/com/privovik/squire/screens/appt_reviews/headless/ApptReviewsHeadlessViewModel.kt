/*
 * Runs the appointment-review prompt as a headless MVU view model. A ShowApptReviews input stores
 * the review info, asks the shared pop-up queue to show the review message and clears the pending
 * request flow. A later ShowApptReviewsPopUp message uses that stored info to report the pop-up as
 * shown and navigate to the reviews screen, then returns to Idle. A separate result message
 * decides whether to send review requests, based on how many appointments were returned or whether
 * the call failed.
 */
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
import timber.log.Timber
import javax.inject.Inject

class ApptReviewsHeadlessViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: ApptReviewsHeadless.Deps,
) : EffektViewModel<ApptReviewsHeadless.State, ApptReviewsHeadless.Msg, ApptReviewsHeadless.Deps>(
  init = ApptReviewsHeadless.init(deps.configProvider),
  restore = { state ->
    create(
      state = state,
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
            // The info is stored in the RequestingApptReviews status because ShowApptReviewsPopUp
            // carries only the pop-up message and reads the info back from state.
            create(
              state = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.RequestingApptReviews(
                  input.apptReviewsInfo
                ),
              ),
              effects = setOf(
                SharedPopUpMessagesEffects.RequestPopUpShowing(
                  message = ApptReviewPopUpMessage,
                  forceShowing = false,
                  popUpMessages = { d: ApptReviewsHeadless.Deps -> d.popUpMessages }
                ),
                ApptReviewsHeadless.Effects.ClearApptReviewsRequestFlow,
              ),
            )
          }
        }
      }
      is ApptReviewsHeadless.Msg.ShowApptReviewsPopUp -> {
        // A ShowApptReviewsPopUp in any other status is logged and ignored, leaving the state
        // unchanged and sending no effects.
        if (state.status is ApptReviewsHeadless.State.Status.RequestingApptReviews) {
          val apptReviewsInfo = state.status.apptReviewsInfo

          // Because the status carries a nullable value, null is treated like the wrong-status
          // case: it is logged, and nothing happens.
          if (apptReviewsInfo != null) {
            // Switching to Idle makes a duplicate ShowApptReviewsPopUp fall into the wrong-status
            // branch, so navigation happens once per request.
            create(
              state = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.Idle
              ),
              effects = setOf(
                SharedPopUpMessagesEffects.OnPopUpMessageShown(
                  msg.popUpMessage,
                  popUpMessages = { d: ApptReviewsHeadless.Deps -> d.popUpMessages }
                ),
                NavigationEffects.NavigateTo(
                  screen = Screens.Root.apptReviews(
                    ApptReviewsArgs(apptReviewsInfo)
                  ),
                  clearContainer = false,
                  routerProvider = { d: ApptReviewsHeadless.Deps -> d.router }
                )
              ),
            )
          } else {
            AssertionException("We should have apptReviewsInfo")
              .let { Timber.e(it) }

            create(
              state = state,
              effects = emptySet()
            )
          }
        } else {
          AssertionException("We should be in RequestingApptReviews state")
            .let { Timber.e(it) }

          create(
            state = state,
            effects = emptySet()
          )
        }
      }
      is ApptReviewsHeadless.Msg.GetApptReviewsToRequestResult -> {
        when (val result = msg.result) {
          is Try.Success -> {
            val apptsToRequestReviews = result.value

            // For example, two appointments lead to ClientReviewRequested with one
            // SendApptReviewRequest holding both, while an empty list just goes to Idle.
            if (apptsToRequestReviews.isNotEmpty()) {
              create(
                state = ApptReviewsHeadless.State.create(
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
                state = ApptReviewsHeadless.State.create(
                  status = ApptReviewsHeadless.State.Status.Idle
                ),
                effects = emptySet(),
              )
            }
          }
          is Try.Failure -> {
            // A failure only records NotificationsCallFailed, with no effect and no retry from
            // this function.
            create(
              state = ApptReviewsHeadless.State.create(
                status = ApptReviewsHeadless.State.Status.NotificationsCallFailed
              ),
              effects = emptySet(),
            )
          }
        }
      }
    }
  },
  dependencies = deps,
  savedStateHandle = savedStateHandle
)
