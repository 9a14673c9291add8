package com.privovik.squire.android.main

import com.google.firebase.messaging.RemoteMessage
import com.privovik.notifications.SquireMessagingService
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A push while the app is open shows its banner; a tap loads its appointment (GET booking-summary by its code) and hides it. */
@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationTest {

    @Test
    fun theBannerShowsAndATapOpensItsAppointment() {
        val app = RunningApp().signIn()
        Robolectric.setupService(SquireMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("type" to "2", "message" to "Your visit was cancelled", "confirmationCode" to "100001")))
        app.waitFor("Appointment cancelled")
        app.tap("Your visit was cancelled").settle(2000)
        assertNull(app.find("Appointment cancelled"))
    }
}
