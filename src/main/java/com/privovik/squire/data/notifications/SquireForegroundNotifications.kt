/*
 * A shared flow with no replay or buffer, so emissions made without subscribers are lost.
 */
package com.privovik.squire.data.notifications

import kotlinx.coroutines.flow.MutableSharedFlow

class SquireForegroundNotifications :
    MutableSharedFlow<SquireForegroundNotification> by MutableSharedFlow()
