/*
 * Supplies the messaging library's configuration. Notifications count as enabled only while
 * AuthManager reports the user as signed in, data messages go to the single foreground handler,
 * and the injected notification channel is exposed as the channel config.
 */
package com.privovik.squire.data.notifications

import com.privovik.notifications.MessageHandler
import com.privovik.notifications.MessagingServiceConfig
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import androidx.core.app.NotificationChannelCompat
import javax.inject.Inject

class FlagshipMessagingServiceConfig @Inject constructor(
    foregroundNotificationMessageHandler: ForegroundNotificationMessageHandler,
    private val authManager: AuthManager,
    private val notificationChannel: NotificationChannelCompat
) : MessagingServiceConfig {

    override val channelConfig: NotificationChannelCompat
        get() = notificationChannel

    override fun isEnabled(): Boolean = authManager.getAuthState() is AuthState.SignedIn

    /**
     * Removes any ".debug" substring from the literal before it is reported as the app version.
     */
    override val appVersion: String =
        "com.privovik.squirecutzconnect".replace(".debug", "")

    override val messageHandlers: List<MessageHandler> = listOf(
        foregroundNotificationMessageHandler
    )

    override fun markTokenPending() = Unit
}
