/*
 * Routes in-app review requests through a shared pop-up queue instead of showing them directly.
 * ShouldShowInAppReviewFlow and ShouldShowInterstitial both request an InAppReviewPopUpMessage
 * without forcing it; they differ only in the interstitial flag. When ShowPopUpMessage arrives,
 * the message is held in State, marked as shown in the shared queue, and the review screen is
 * opened with the same flag. A dismissal input clears the held message and reports it to the
 * queue, while a denial clears it and raises NotifyPopUpMessageDenied.
 */
package com.privovik.squire.screens.review

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.squire.screens.review.InAppReviewHeadless.Deps
import com.privovik.squire.screens.review.InAppReviewHeadless.Effects
import com.privovik.squire.screens.review.InAppReviewHeadless.Input
import com.privovik.squire.screens.review.InAppReviewHeadless.Msg
import com.privovik.squire.screens.review.InAppReviewHeadless.State
import com.privovik.squire.screens.review.data.InAppReviewPopUpMessage
import javax.inject.Inject

/**
 * restore ignores the saved state and rebuilds init, so a message held before restore is lost. A
 * later InAppReviewPopUpDismissed then finds null and returns the state unchanged without
 * reporting the dismissal. Each shared pop-up effect receives the queue as a function of Deps, not
 * as an instance.
 */
class InAppReviewHeadlessViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    init = InAppReviewHeadless.init(),
    restore = { InAppReviewHeadless.init() },
    update = { msg, state ->
        when (msg) {
            is Msg.InputReceived ->
                when (val input = msg.input) {
                    is Input.ShouldShowInAppReviewFlow ->
                        withEffect(
                            state = state,
                            effect = SharedPopUpMessagesEffects.RequestPopUpShowing(
                                message = InAppReviewPopUpMessage(interstitial = false),
                                forceShowing = false, popUpMessages = { d: Deps -> d.popUpMessages },
                            )
                        )

                    is Input.ShouldShowInterstitial ->
                        withEffect(
                            state = state,
                            effect = SharedPopUpMessagesEffects.RequestPopUpShowing(
                                message = InAppReviewPopUpMessage(interstitial = true),
                                forceShowing = false, popUpMessages = { d: Deps -> d.popUpMessages },
                            )
                        )

                    is Input.InAppReviewPopUpDismissed ->
                        state.message
                            ?.let { message ->
                                withEffect(
                                    state = State(message = null),
                                    effect = SharedPopUpMessagesEffects.OnPopUpMessageDismissed(
                                        message = message,
                                        popUpMessages = { d: Deps -> d.popUpMessages },
                                    ),
                                )
                            } ?: create(state)
                }

            is Msg.ShowPopUpMessage ->
                create(
                    state = State(message = msg.message),
                    effects =
                        setOf(
                            SharedPopUpMessagesEffects.OnPopUpMessageShown(
                                message = msg.message,
                                popUpMessages = { d: Deps -> d.popUpMessages },
                            ),
                            Effects.OpenInAppReviewScreen(
                                interstitial = msg.message.interstitial,
                            )
                        )
                )

            is Msg.OnPopUpMessageDenied ->
                withEffect(
                    state = State(message = null),
                    effect = Effects.NotifyPopUpMessageDenied
                )
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle,
)
