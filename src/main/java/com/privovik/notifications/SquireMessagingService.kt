package com.privovik.notifications

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.privovik.common.toothpick.toothpickScope
import com.privovik.notifications.data.DeviceTokenManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import javax.inject.Inject
import timber.log.Timber

/**
 * FCM messaging service that handles both token updates and incoming messages.
 *
 * Responsibilities:
 * - Token lifecycle (onNewToken)
 * - Message routing (onMessageReceived)
 */
internal class SquireMessagingService : FirebaseMessagingService() {

  @Inject
  lateinit var deviceTokenManager: DeviceTokenManager

  @Inject
  lateinit var notificationManager: NotificationManagerCompat

  @Inject
  lateinit var config: MessagingServiceConfig

  /**
   * Called when the service is first created by the system.
   * This happens once per service instance.
   */
  override fun onCreate() {
    super.onCreate()
    // Injection must follow super.onCreate and come before the channel setup below, which reads
    // the lateinit fields.
    toothpickScope(application).inject(this)
    // Notification channels only exist from Android O on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(config.channelConfig)
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    Timber.d("Firebase message received: ${remoteMessage.data} Processing isEnabled=${config.isEnabled()}")

    if (!config.isEnabled()) {
      return
    }

    // Only the first handler is used, and it gets onMessageReceived before onDataMessageReceived and onMessageSent. An
    // empty list drops the message with an error log.
    val handler = config.messageHandlers.firstOrNull()?.also { it.onMessageReceived(remoteMessage) }
    if (handler == null) {
      Timber.e("Not able to handle $remoteMessage")
      return
    }
    handler.onDataMessageReceived(remoteMessage.data)
    handler.onMessageSent(remoteMessage)
  }

  override fun onNewToken(token: String) {

    if (!config.isEnabled()) {
      return
    }

    // Blocks this callback until the send finishes, so onNewToken returns only after the upload
    // attempt.
    runBlocking {
      deviceTokenManager.onDeviceTokenUpdated(token)
    }
  }
}
