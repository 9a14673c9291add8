package com.privovik.squire.data.notifications

import android.os.Parcelable
import com.privovik.resources.Image
import com.privovik.resources.Text
import kotlinx.parcelize.Parcelize

/**
 * A push about an appointment that arrived while the app is in front; it names the appointment by
 * id or by confirmation code.
 */
@Parcelize
data class SquireForegroundNotification(
    val title: Text,
    val message: Text,
    val icon: Image,
    val type: NotificationType,
    val confirmationCode: String?,
    val appointmentId: String?,
) : Parcelable {
    /**
     * type: the push payload's numeric "type".
     */
    enum class NotificationType(val type: Int?) {
        BOOKED(1),
        CANCELLED(2),
        UPDATED(3),
        REMINDER(4),
        UNKNOWN(null),
    }
}
