/*
 * Assembles a FlagshipMessagingServiceConfig for Toothpick from three dependencies resolved by
 * class alone in the requesting scope: the foreground message handler, the AuthManager and a
 * NotificationChannelCompat. The flags are all false, so the config itself is rebuilt on each
 * request.
 */
package com.privovik.squire.data.notifications;

import com.privovik.squire.data.auth.AuthManager;

import androidx.core.app.NotificationChannelCompat;

import toothpick.Factory;
import toothpick.Scope;

public final class FlagshipMessagingServiceConfig__Factory implements Factory<FlagshipMessagingServiceConfig> {
  @Override
  public FlagshipMessagingServiceConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance may build that type's own dependencies in turn, so a missing binding
    // anywhere in that chain makes this call fail before any config exists.
    ForegroundNotificationMessageHandler messageHandler = targetScope.getInstance(ForegroundNotificationMessageHandler.class);
    AuthManager authManager = targetScope.getInstance(AuthManager.class);
    // No name is given, so the unnamed NotificationChannelCompat binding is the one used.
    NotificationChannelCompat notificationChannel = targetScope.getInstance(NotificationChannelCompat.class);
    return new FlagshipMessagingServiceConfig(messageHandler, authManager, notificationChannel);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no singleton flag, each request yields a fresh config, though its dependencies may still
   * be shared if their own bindings are cached.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
