/*
 * Fills three fields of a SquireMessagingService from a Toothpick scope: the device token manager,
 * the messaging config and the notification manager.
 */
package com.privovik.notifications;

import com.privovik.notifications.data.DeviceTokenManager;

import androidx.core.app.NotificationManagerCompat;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects members into instances of {@link com.privovik.notifications.SquireMessagingService}.
 */
public final class SquireMessagingService__MemberInjector implements MemberInjector<SquireMessagingService> {

  @Override
  public void inject(SquireMessagingService target, Scope scope) {
    // Fields are assigned in order, so a failed lookup leaves the later ones unset.
    target.deviceTokenManager = scope.getInstance(DeviceTokenManager.class);
    target.config = scope.getInstance(MessagingServiceConfig.class);
    target.notificationManager = scope.getInstance(NotificationManagerCompat.class);
  }
}
