/*
 * Satisfies PushNotificationsConfig with an initialize step that does nothing.
 */
package com.privovik.squire.data.notifications

import com.privovik.notifications.PushNotificationsConfig
import javax.inject.Inject

class FlagshipPushNotificationsConfig @Inject constructor() : PushNotificationsConfig {

    override fun initialize() = Unit

}
