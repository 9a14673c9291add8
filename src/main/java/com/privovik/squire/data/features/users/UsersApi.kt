package com.privovik.squire.data.features.users

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.customers.api.NotificationSettingsRequest
import retrofit2.http.GET

interface UsersApi {
    /**
     * The settings of the signed-in user, in the same form that is sent to change them.
     */
    @GET("user/notification-settings")
    suspend fun getNotificationSettings(): Try<NotificationSettingsRequest>
}
