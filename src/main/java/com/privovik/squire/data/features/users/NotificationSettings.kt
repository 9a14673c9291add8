/*
 * Converts NotificationSettings to and from NotificationSettingsRequest, which UsersApi uses both
 * to receive the settings and to send them. The two types differ only in names: confirmation on
 * this side is confirm on the request side.
 */
package com.privovik.squire.data.features.users

import android.os.Parcelable
import com.privovik.squire.data.features.customers.api.NotificationChannelsRequest
import com.privovik.squire.data.features.customers.api.NotificationSettingsRequest
import kotlinx.parcelize.Parcelize

/**
 * How the customer hears of a booking being confirmed, cancelled or rescheduled.
 */
@Parcelize
data class NotificationSettings(
    val confirmation: NotificationChannels,
    val cancel: NotificationChannels,
    val reschedule: NotificationChannels,
) : Parcelable {
    /**
     * The named arguments map confirmation to confirm, and cancel and reschedule keep their names.
     */
    fun toRequest(): NotificationSettingsRequest = NotificationSettingsRequest(
        cancel = cancel.toRequest(),
        confirm = confirmation.toRequest(),
        reschedule = reschedule.toRequest(),
    )

    /**
     * Copies the push, email and phone flags unchanged. It is private, so only this class uses it.
     */
    private fun NotificationChannels.toRequest() = NotificationChannelsRequest(push = push, email = email, phone = phone)
}

/**
 * The reverse of toRequest. Every flag is copied, so converting a value to a request and back
 * gives an equal value.
 */
fun NotificationSettingsRequest.toNotificationSettings(): NotificationSettings = NotificationSettings(
    confirmation = confirm.toChannels(),
    cancel = cancel.toChannels(),
    reschedule = reschedule.toChannels(),
)

/**
 * Copies the three flags as they are into NotificationChannels.
 */
private fun NotificationChannelsRequest.toChannels() = NotificationChannels(push = push, email = email, phone = phone)
