/*
 * Lets Toothpick build MaintenanceInterceptor from two instances in the requested scope, a
 * Maintenance503Notifier and an ErrorDelegate, passed in constructor order.
 */
package com.privovik.common.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for MaintenanceInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class MaintenanceInterceptor__Factory implements Factory<MaintenanceInterceptor> {
  @Override
  public MaintenanceInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Both types come from another package, named in full; each must be resolvable from this scope
    // or a parent.
    return new MaintenanceInterceptor(
        scope.getInstance(com.privovik.squire.data.network.di.providers.Maintenance503Notifier.class),
        scope.getInstance(com.privovik.squire.data.network.error.ErrorDelegate.class));
  }

  /**
   * The target is the scope passed in; Toothpick takes the flags below instead of annotations.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
