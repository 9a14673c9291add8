package com.privovik.squire.screens.home.deep_links

import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.utils.deeplink.DeepLinkResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinksHeadlessTest {

    @Test
    fun appointmentAndReservationLinksAreRoutedToTheirScreens() {
        val appointment = DeepLinkResult.Appointment("appt-1")
        val processed = DeepLinksHeadless.update(DeepLinksHeadless.Msg.DeepLinkResultLoaded(appointment), DeepLinksHeadless.State)
        assertEquals(
            setOf(
                DeepLinksHeadless.Effects.NotifyOutput(DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithApptId("appt-1")),
                DeepLinksHeadless.Effects.TrackAnalytics(appointment),
            ),
            processed.effects
        )
        // the root hands the result to the home flow, which opens the appointment or the reservation
        val home = HomeMainFlow.State(isPersonalApp = false)
        assertEquals(
            setOf(HomeMainFlow.Effects.LoadAndOpenAppointment("appt-1")),
            HomeMainFlow.update(HomeMainFlow.Msg.InputReceived(HomeMainFlow.Input.AppointmentIdFromDeepLink("appt-1")), home).effects
        )
        assertEquals(
            setOf(HomeMainFlow.Effects.LoadReservation("HJX9TF", null, true)),
            HomeMainFlow.update(HomeMainFlow.Msg.InputReceived(HomeMainFlow.Input.ReservationCode("HJX9TF", true)), home).effects
        )
    }
}
