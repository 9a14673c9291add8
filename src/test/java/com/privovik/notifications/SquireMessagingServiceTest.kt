/*
 * Runs the whole app with the messaging service set up by Robolectric and follows one push end to
 * end. Before sign-in the push shows nothing. Signing in registers the device's messaging token
 * with the backend under the signed-in customer and leaves a notification channel with id
 * notify_001. The same push delivered again then shows its text in the app.
 */
package com.privovik.notifications

import android.app.NotificationManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** Push notifications in the running app: the device registered with the backend on sign-in, a push handed on to the app. */
@RunWith(RobolectricTestRunner::class)
class SquireMessagingServiceTest {

    @Test
    fun theSignedInDeviceIsRegisteredAndAPushReachesTheApp() {
        val app = RunningApp()
        val service = Robolectric.setupService(SquireMessagingService::class.java)
        // The same message object is delivered twice, first while signed out and then after
        // sign-in.
        val push = RemoteMessage(mapOf("type" to "3", "message" to "Your haircut moved to 11:00", "appointmentId" to "appt-3"))
        service.onMessageReceived(push)
        app.settle(500)
        assertNull("signed out, pushes are dropped", app.find("Your haircut moved to 11:00"))

        app.signIn().settle(1000)
        // The token comes from the FirebaseMessaging instance; the backend's record for it must
        // name customer cust-1.
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(BackendServer.device(token)!!.contains("\"customerId\":\"cust-1\""))
        val notifications = app.activity.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("notify_001"))

        service.onMessageReceived(push)
        app.waitFor("Your haircut moved to 11:00")
    }
}
