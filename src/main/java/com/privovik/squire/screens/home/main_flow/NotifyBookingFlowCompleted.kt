package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps

import kotlinx.coroutines.delay

internal suspend fun notifyBookingFlowCompleted(deps: Deps) {
    // Short pause before marking the booking flow as completed
    delay(600)

    // copy keeps the rest of the review state and only sets bookingFlowCompleted.
    deps.inAppReviewHelper.run {
        updateBookingFlowState(state.copy(bookingFlowCompleted = true))
    }
}
