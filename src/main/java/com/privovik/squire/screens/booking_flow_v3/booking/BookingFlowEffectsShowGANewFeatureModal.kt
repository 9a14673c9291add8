/*
 * Waits the given number of milliseconds, then opens the new-feature screen for group appointments
 * through the navigator.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureFragment
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureArgs
import com.privovik.squire.screens.booking_flow_v3.new_feature.data.NewFeatureType
import kotlinx.coroutines.delay
import com.privovik.common.presentation.navigation.SquireFragmentScreen

internal suspend fun BookingFlow.Deps.showGroupAppointmentModal(delayMillis: Long) {
    // delay is cancellable, so cancelling the calling coroutine during the wait means no screen is
    // opened.
    delay(delayMillis)
    val args = NewFeatureArgs(NewFeatureType.GroupAppointment)
    navigator.navigateTo(
        SquireFragmentScreen(args,
            creator = { NewFeatureFragment.newInstance(args) }
        )
    )
}
