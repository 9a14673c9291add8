/*
 * Suspends for delayMillis, then returns a ChangeTopRightAction message carrying the given action;
 * a zero or negative delay returns at once.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import kotlinx.coroutines.delay

private suspend fun changeTopRightActionEffect(
        delayMillis: Long,
        action: BookingConfirm.TopRightAction,
): BookingConfirm.Msg = delay(delayMillis).let {
    BookingConfirm.Msg.ChangeTopRightAction(action)
}
