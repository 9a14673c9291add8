/*
 * Builds a new ConfigProviderProvider around the OverridableConfigProvider resolved from the scope
 * it is asked in. getTargetScope returns that same scope, so the dependency comes from the
 * requesting scope or its parents.
 */
package com.privovik.common.remoteconfig.di;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ConfigProviderProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ConfigProviderProvider__Factory implements Factory<ConfigProviderProvider> {
  @Override
  public ConfigProviderProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new ConfigProviderProvider(scope.getInstance(com.privovik.common.remoteconfig.OverridableConfigProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * Every flag is false, so Toothpick ties the created instance to no scope and keeps no
   * singleton.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
