/*
 * Builds a new SurveysManagerProvider from the given Toothpick scope, passing it the surveys API,
 * the user info provider and the cache.
 */
package com.privovik.surveys.di;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SurveysManagerProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class SurveysManagerProvider__Factory implements Factory<SurveysManagerProvider> {
  @Override
  public SurveysManagerProvider createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so lookups happen in the caller's scope.
    scope = getTargetScope(scope);
    // Arguments are fetched in the constructor's order, and each getInstance resolves through this
    // scope and its parents.
    return new SurveysManagerProvider(
        scope.getInstance(com.privovik.surveys.data.api.SurveysApi.class),
        scope.getInstance(com.privovik.surveys.manager.SurveysManager.SurveysUserInfoProvider.class),
        scope.getInstance(com.privovik.surveys.manager.cache.SurveysCache.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * Every flag is false, so Toothpick treats the binding as unscoped and calls createInstance each
   * time one is needed.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
