package com.privovik.squire.data.features.users

import com.privovik.common.trymonad.Try
import javax.inject.Inject

class UsersRepository @Inject constructor(
    private val api: UsersApi,
) {
    /**
     * A disabled account may be restored by signing in to it again.
     */
    val allowAccountRestoration: Boolean = true

    suspend fun getNotificationSettings(): Try<NotificationSettings> = when (val result = api.getNotificationSettings()) {
        is Try.Success -> Try.Success(result.value.toNotificationSettings())
        is Try.Failure -> result
    }
}
