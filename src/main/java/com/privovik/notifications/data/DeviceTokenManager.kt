/*
 * Sends this device's push token to a backend through DeviceTokenApi. Tokens either arrive at
 * onDeviceTokenUpdated or are fetched from FirebaseMessaging by refreshDeviceToken, which passes
 * them on to onDeviceTokenUpdated. Both entry points check config.isEnabled() first. Each update
 * marks the token pending and then calls sendDevice without an auth token.
 */
package com.privovik.notifications.data

import com.privovik.common.trymonad.Try
import com.privovik.notifications.MessagingServiceConfig
import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.notifications.data.api.SetDeviceTokenRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class DeviceTokenManager @Inject constructor(
  private val api: DeviceTokenApi,
  private val config: MessagingServiceConfig
) {

  internal suspend fun onDeviceTokenUpdated(deviceToken: String) {

    if (!config.isEnabled()) {
      return
    }

    Timber.i("FCM token updated: $deviceToken")
    // The bundleIdentifier field carries config.appVersion.
    val request = SetDeviceTokenRequest(
      deviceToken = deviceToken,
      deviceType = "Android",
      bundleIdentifier = config.appVersion
    )
    // The pending mark is set before sending, and nothing here clears it, whatever the send's
    // result.
    config.markTokenPending()
    sendDevice(null, request)
  }

  suspend fun refreshDeviceToken() {

    if (!config.isEnabled()) {
      return
    }

    // Bridges the Task callback into the coroutine; a failed fetch resumes with null, so the
    // function returns without sending.
    val deviceToken: String? = suspendCoroutine { continuation ->
      FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
          if (!task.isSuccessful) {
            Timber.e(task.exception, "Fetching FCM registration token failed")
            continuation.resume(null)
            return
          }
          // Get new FCM registration token
          continuation.resume(task.result)
        }
      })
    }

    if (deviceToken == null) {
      return
    }
    onDeviceTokenUpdated(deviceToken)
  }

  /**
   * A non-null authToken picks the authorized endpoint; the Try result is only logged, never
   * returned or thrown.
   */
  internal suspend fun sendDevice(authToken: String?, request: SetDeviceTokenRequest) {
    val setDeviceTokenResult = if (authToken != null)
      api.setDeviceTokenWithAuthorization(authToken, request)
    else
      api.setDeviceToken(request)

    when (setDeviceTokenResult) {
      is Try.Success -> Timber.i("Device token sent successfully")
      is Try.Failure -> Timber.e(setDeviceTokenResult.error, "Failed to send device token")
    }
  }
}
