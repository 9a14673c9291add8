/*
 * Delivers a push to the messaging service while signed in, then checks that its banner is still
 * there 9 s after it showed and gone 1.5 s later.
 */
package com.privovik.squire.android.main

import com.google.firebase.messaging.RemoteMessage
import com.privovik.notifications.SquireMessagingService
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A push while the app is open shows its banner, which leaves by itself 10 s after it slid in. */
@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationLeavesTest {

    @Test
    fun theBannerLeavesTenSecondsAfterItSlidIn() {
        val app = RunningApp().signIn()
        Robolectric.setupService(SquireMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("type" to "2", "message" to "Your visit was cancelled", "confirmationCode" to "100001")))
        app.waitFor("Your visit was cancelled")
        // settle runs the main looper in 50 ms steps, so 9 000 ms is 180 steps, and the banner, up
        // since waitFor saw it, must outlast all of them.
        assertNotNull(app.settle(9_000).find("Your visit was cancelled"))
        assertNull(app.settle(1_500).find("Your visit was cancelled"))
    }
}
