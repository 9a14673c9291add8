/*
 * Turns changes of the group-appointments feature flag into Msg.GroupAppointmentFeatureFlagUpdated
 * messages by keeping a flag listener registered on the LaunchDarkly client for as long as the
 * flow is collected.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.launchdarkly.addFlagListener
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

class ListenToGroupApptFlagChanges {
    suspend operator fun invoke(scope: CoroutineScope, deps: Deps) = channelFlow<Msg> {
        with (deps) {
            val toggle = FeatureConfig.groupAppointments
            // The listener is registered only when collection starts, and the returned callback is
            // kept so that the same instance can be unregistered.
            val callback = launchDarklyClient.addFlagListener(toggle) {
                Timber.d("${toggle.firebaseKey} LD flag changed to '$it'")
                // trySend does not suspend inside the callback, so an update is dropped if the
                // channel is full or closed.
                trySend(Msg.GroupAppointmentFeatureFlagUpdated(it))
            }
            // Stop listening for flag changes once the collector goes away
            awaitClose { launchDarklyClient.unregisterFeatureFlagListener(toggle.firebaseKey, callback) }
        }
    }
}
