/*
 * Suspends for delayMs without blocking the thread, then returns a message carrying the given
 * top-right action.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import kotlinx.coroutines.delay as Y

internal suspend fun changeTopRightAction(
    delayMs: Long,
    topRightAction: BookingThankYou.State.TopRightAction,
): BookingThankYou.Msg.ChangeTopRightAction {
    Y(delayMs)

    return BookingThankYou.Msg.ChangeTopRightAction(topRightAction)
}
