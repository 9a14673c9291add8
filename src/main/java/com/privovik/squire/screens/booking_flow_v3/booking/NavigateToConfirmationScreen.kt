/*
 * Moves to the booking confirmation screen while the parent is marked as processing: processing is
 * turned on, the router opens a confirmation fragment built from the booking info, and processing
 * is turned off afterwards.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.cart.BookingCart
import com.privovik.squire.screens.booking_flow_v3.confirm.main.data.BookingConfirmArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlowFragment

internal class NavigateToConfirmationScreen(
    private val info: BookingInfo,
    private val forceParent: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope, deps: Deps) {
        // forceParent goes unchanged to both updateParentProcessing calls, so the on and off
        // updates are decided the same way.
        BookingFlow.updateParentProcessing(forceParent, deps, BookingCart.Input.ParentProcessing(true))
        // The wait is one second before navigating and 300 ms after it, so a call takes at least
        // 1.3 seconds.
        delay(1000)
        deps.router.navigateTo(SquireFragmentScreen(BookingConfirmArgs(info)) {
            BookingConfirmFlowFragment.newInstance(it)
        })
        delay(300)
        BookingFlow.updateParentProcessing(forceParent, deps, BookingCart.Input.ParentProcessing(false))
    }
}
