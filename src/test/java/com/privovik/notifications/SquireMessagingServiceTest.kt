package com.privovik.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.privovik.notifications.data.DeviceTokenManager
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.testing.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class SquireMessagingServiceTest {

    private val backend = TestBackend()
    private val handled = mutableListOf<String>()

    private val handler = object : MessageHandler {
        override fun onMessageReceived(remoteMessage: RemoteMessage) { handled += "received" }
        override fun onMessageSent(remoteMessage: RemoteMessage) { handled += "sent" }
        override fun onDataMessageReceived(data: Map<String, Any?>) { handled += "data $data" }
    }

    private fun startService(enabled: Boolean): SquireMessagingService {
        val application = RuntimeEnvironment.getApplication()
        val config = object : MessagingServiceConfig {
            override val channelConfig = NotificationChannelCompat.Builder("appointments", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Appointments").build()
            override val messageHandlers = listOf(handler)
            override val appVersion = "com.privovik.squirecutzconnect"
            override fun markTokenPending() = Unit
            override fun isEnabled() = enabled
        }
        Toothpick.closeScope(application)
        Toothpick.openScope(application).installModules(object : Module() {
            init {
                bind(MessagingServiceConfig::class.java).toInstance(config)
                bind(NotificationManagerCompat::class.java).toInstance(NotificationManagerCompat.from(application))
                bind(DeviceTokenManager::class.java)
                    .toInstance(DeviceTokenManager(backend.retrofit.create(DeviceTokenApi::class.java), config))
            }
        })
        return Robolectric.setupService(SquireMessagingService::class.java)
    }

    @After
    fun closeScope() = Toothpick.reset()

    @Test
    fun pushIsHandedToTheAppsHandlerOnTheServicesChannel() {
        val service = startService(enabled = true)
        val system = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(system.getNotificationChannel("appointments"))

        service.onMessageReceived(RemoteMessage(mapOf("type" to "1", "message" to "Booked")))

        assertEquals(listOf("received", "data {type=1, message=Booked}", "sent"), handled)
    }

    @Test
    fun newTokenIsRegisteredAndNothingIsHandledWhileDisabled() {
        startService(enabled = true).onNewToken("device-token-1")
        assertEquals(listOf("POST /v1/user/device-token 200"), backend.requests)

        val disabled = startService(enabled = false)
        disabled.onNewToken("device-token-2")
        disabled.onMessageReceived(RemoteMessage(mapOf("message" to "Hi")))
        assertEquals(1, backend.requests.size)
        assertEquals(emptyList<String>(), handled)
    }
}
