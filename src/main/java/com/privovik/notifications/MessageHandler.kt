package com.privovik.notifications

import com.google.firebase.messaging.RemoteMessage

/**
 * Takes the push messages that SquireMessagingService receives.
 */
interface MessageHandler {
    fun onMessageReceived(remoteMessage: RemoteMessage)
    fun onMessageSent(remoteMessage: RemoteMessage)
    fun onDataMessageReceived(data: Map<String, Any?>)
}
