/*
 * Builds a ForegroundNotificationMessageHandler for Toothpick, pairing the
 * SquireForegroundNotifications instance with a CoroutineScope, both taken from the requesting
 * scope. Nothing here caches the handler, so each injection point that asks for it receives its
 * own instance.
 */
package com.privovik.squire.data.notifications;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class ForegroundNotificationMessageHandler__Factory implements Factory<ForegroundNotificationMessageHandler> {
  @Override
  public ForegroundNotificationMessageHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is resolved before the coroutine scope, and if either lookup fails, no handler is
    // built.
    SquireForegroundNotifications foregroundNotifications = targetScope.getInstance(SquireForegroundNotifications.class);
    // Looked up by class alone, with no name, so whichever CoroutineScope binding the scope holds is used.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    return new ForegroundNotificationMessageHandler(foregroundNotifications, coroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Without a scope annotation, the handler is created in whatever scope requests it, and that
   * scope also decides which CoroutineScope binding it gets.
   */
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
