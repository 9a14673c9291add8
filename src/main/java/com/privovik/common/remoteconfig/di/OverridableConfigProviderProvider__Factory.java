/*
 * Builds a new OverridableConfigProviderProvider from the InitializableRemoteConfig and the
 * Application, resolved in that order from the requesting scope. getTargetScope returns that scope
 * unchanged, so both come from it or its parents.
 */
package com.privovik.common.remoteconfig.di;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for OverridableConfigProviderProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class OverridableConfigProviderProvider__Factory implements Factory<OverridableConfigProviderProvider> {
  @Override
  public OverridableConfigProviderProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new OverridableConfigProviderProvider(
        scope.getInstance(com.privovik.common.remoteconfig.InitializableRemoteConfig.class),
        scope.getInstance(android.app.Application.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * Every flag is false, so Toothpick ties the instance to no scope and keeps none.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
