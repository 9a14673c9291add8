/*
 * Turns a push data payload into a SquireForegroundNotification and emits it on the shared
 * notifications flow. The payload is checked in a fixed order (type, message, title, icon, then
 * identifiers), and it is dropped with a log line at the first failure. The companion maps supply
 * fallback titles and the icon for each type.
 */
package com.privovik.squire.data.notifications

import com.privovik.notifications.MessageHandler
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.data.notifications.SquireForegroundNotification.NotificationType
import com.privovik.squirecutzconnect.R
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ForegroundNotificationMessageHandler @Inject constructor(
    private val squireForegroundNotifications: SquireForegroundNotifications,
    private val coroutineScope: CoroutineScope
) : MessageHandler {

    override fun onMessageReceived(remoteMessage: RemoteMessage) = Unit

    override fun onMessageSent(remoteMessage: RemoteMessage) = Unit

    override fun onDataMessageReceived(data: Map<String, Any?>) {
        if (data.isEmpty()) {
            return
        }
        // Only the String-to-Int parse runs inside runCatching. A non-numeric type such as "abc"
        // fails and logs the invalid-type error, while a missing or non-String type yields null
        // and falls through to UNKNOWN.
        runCatching {
            (data["type"] as? String)?.toInt()
        }.onSuccess { type ->
            val notificationType = NotificationType.values().firstOrNull { it.type == type }
                ?: NotificationType.UNKNOWN
            // Because onSuccess is inline, the returns in these fallbacks leave
            // onDataMessageReceived itself. The message must be a String, or the push is dropped.
            val message = (data["message"] as? String)?.let(Text::PlainText) ?: let {
                Timber.e("Got a push with invalid message, aborting: $data")
                return
            }
            // A missing title falls back to the type's string resource, so only types listed in
            // titleResources survive without a title.
            val title = (data["title"] as? String)?.let(Text::PlainText) ?: let {
                val titleResource = titleResources[notificationType] ?: let {
                    Timber.e("Got a push with invalid title, aborting: $data")
                    return
                }
                Text.ResText(titleResource)
            }
            // Every notification needs an icon, so any type absent from iconResources, UNKNOWN
            // included, is always dropped here.
            val image = iconResources[notificationType]?.let(Image::ResImage) ?: let {
                Timber.e("Got a push with invalid icon, aborting: $data")
                return
            }
            val confirmationCode = data["confirmationCode"]
            val appointmentId = data["appointmentId"]

            // At least one of the two identifiers must be present. A non-String value passes this
            // check but becomes null below through the safe cast.
            if (confirmationCode == null && appointmentId == null) {
                Timber.d("Got a push that should not be handled, aborting: $data")
                return
            }

            val notification = SquireForegroundNotification(
                title = title,
                message = message,
                icon = image,
                type = notificationType,
                confirmationCode = confirmationCode as? String,
                appointmentId = appointmentId as? String
            )
            coroutineScope.launch {
                squireForegroundNotifications.emit(notification)
            }
        }.onFailure {
            Timber.e("Got a push with invalid type, aborting: $data")
        }
    }

    private companion object {

        private val titleResources = mapOf(
            NotificationType.BOOKED to R.string.new_appointment_notification_title,
            NotificationType.CANCELLED to R.string.cancelled_appointment_notification_title,
            NotificationType.UPDATED to R.string.updated_appointment_notification_title,
            NotificationType.REMINDER to R.string.reminder_notification_title,
        )

        private val iconResources = mapOf(
            NotificationType.BOOKED to R.drawable.ic_notif_updated,
            NotificationType.CANCELLED to R.drawable.ic_notif_cancelled,
            NotificationType.UPDATED to R.drawable.ic_notif_updated,
            NotificationType.REMINDER to R.drawable.ic_notif_updated,
        )
    }
}
