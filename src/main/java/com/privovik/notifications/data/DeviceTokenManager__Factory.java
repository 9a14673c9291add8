/*
 * Builds a DeviceTokenManager from the DeviceTokenApi and MessagingServiceConfig that the
 * requesting scope provides.
 */
package com.privovik.notifications.data;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DeviceTokenManager (hand-written: this build has no annotation processing); nothing is cached here. */
public final class DeviceTokenManager__Factory implements Factory<DeviceTokenManager> {
  @Override
  public DeviceTokenManager createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so both dependencies are resolved from the
    // requester's scope and its parents.
    scope = getTargetScope(scope);
    // Arguments are positional: API first, then config, as the constructor takes them.
    return new DeviceTokenManager(
        scope.getInstance(com.privovik.notifications.data.api.DeviceTokenApi.class),
        scope.getInstance(com.privovik.notifications.MessagingServiceConfig.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
