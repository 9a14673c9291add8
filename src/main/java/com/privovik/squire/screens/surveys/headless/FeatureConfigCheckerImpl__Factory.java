/*
 * Builds a FeatureConfigCheckerImpl whose one dependency, the ConfigProvider, comes from the scope
 * passed to createInstance.
 */
package com.privovik.squire.screens.surveys.headless;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FeatureConfigCheckerImpl (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FeatureConfigCheckerImpl__Factory implements Factory<FeatureConfigCheckerImpl> {
  @Override
  public FeatureConfigCheckerImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // ConfigProvider has to be bound in this scope or one of its parents for getInstance to return
    // it.
    return new FeatureConfigCheckerImpl(scope.getInstance(com.privovik.common.remoteconfig.ConfigProvider.class));
  }

  /**
   * Lookups stay in the scope given; no annotation redirects them to another scope.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
