/*
 * Settings the messaging service reads: channel, handlers, app version, enabled gate,
 * pending-token marker.
 */
package com.privovik.notifications

import androidx.core.app.NotificationChannelCompat

interface MessagingServiceConfig {
  val channelConfig: NotificationChannelCompat
  val messageHandlers: List<MessageHandler>
  val appVersion: String

  fun markTokenPending()
  fun isEnabled(): Boolean
}
