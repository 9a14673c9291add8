/*
 * Calls RootFlow.update directly with a successful auth output while a booking request is pending.
 * It checks that the request is handed to a delayed exit effect and cleared from the state.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.privovik.squire.data.features.appointments.api.ProfileStateResponse
import com.privovik.squire.screens.auth_flow.flow.AuthFlow
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootFlowTest {

    @Test
    fun aBookingAskedForBeforeSignInOpensOnceSignedIn() {
        val pending = RootFlow.Msg.PendingSignInCallbackMsg.BookAfterChoosingLocation()
        // Apart from the COMPLETE profile code, the summary's fields are empty or null.
        val summary = CustomerBookingSummary(HomeAppointmentsInfo.State.None, "", null, emptyList(),
            CustomerBookingSummary.CustomerState(ProfileStateResponse.Code.COMPLETE, emptyList(), null))
        val upd = RootFlow.update(RootFlow.Msg.ChildOutput.AuthFlowOutput(AuthFlow.Output.Success(summary)),
            RootFlow.State(pendingSignInCallbackMsg = pending))
        // The effects are printed on failure; the 600 ms delay and the same pending message have
        // to appear together.
        assertTrue(upd.effects.toString(), RootFlow.Effects.ExitAfterDelay(600L, pending) in upd.effects)
        assertNull(upd.state.pendingSignInCallbackMsg)
    }
}
