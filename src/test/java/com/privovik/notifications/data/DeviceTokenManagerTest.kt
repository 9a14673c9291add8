package com.privovik.notifications.data

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.privovik.notifications.MessageHandler
import com.privovik.notifications.MessagingServiceConfig
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.testing.TestBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class DeviceTokenManagerTest {

    private val backend = TestBackend()

    private class Config(private val enabled: Boolean) : MessagingServiceConfig {
        var pendingMarks = 0
        override val channelConfig = NotificationChannelCompat.Builder("push", NotificationManagerCompat.IMPORTANCE_DEFAULT).build()
        override val messageHandlers = emptyList<MessageHandler>()
        override val appVersion = "com.privovik.squirecutzconnect"
        override fun markTokenPending() { pendingMarks++ }
        override fun isEnabled() = enabled
    }

    private fun manager(config: Config) = DeviceTokenManager(backend.retrofit.create(DeviceTokenApi::class.java), config)

    @Test
    fun refreshedDeviceTokenIsRegisteredWithTheBackend() {
        val config = Config(enabled = true)
        runBlocking {
            // the messaging service's token task completes on the main looper
            val refresh = CoroutineScope(Dispatchers.IO).async { manager(config).refreshDeviceToken() }
            while (!refresh.isCompleted) ShadowLooper.idleMainLooper()
            refresh.await()
        }
        assertEquals(listOf("POST /v1/user/device-token 200"), backend.requests)
        assertEquals(1, config.pendingMarks)
    }

    @Test
    fun nothingIsSentWhileNotificationsAreDisabled() {
        val config = Config(enabled = false)
        runBlocking { manager(config).onDeviceTokenUpdated("token-1") }
        assertEquals(emptyList<String>(), backend.requests)
        assertEquals(0, config.pendingMarks)
    }
}
