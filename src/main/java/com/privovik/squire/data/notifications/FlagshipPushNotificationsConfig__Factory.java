/*
 * Supplies Toothpick with FlagshipPushNotificationsConfig instances. The constructor takes no
 * arguments, so createInstance reads nothing from the scope. Each flag method reports no scope,
 * singleton or releasable annotation.
 */
package com.privovik.squire.data.notifications;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FlagshipPushNotificationsConfig (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FlagshipPushNotificationsConfig__Factory implements Factory<FlagshipPushNotificationsConfig> {
  @Override
  public FlagshipPushNotificationsConfig createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new FlagshipPushNotificationsConfig();
  }

  /**
   * The scope is returned as given, so the config is not tied to any particular scope.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
