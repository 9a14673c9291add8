/*
 * Builds a SurveysUserInfoProviderImpl around the AuthManager bound in the requesting scope.
 */
package com.privovik.squire.screens.surveys.headless;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SurveysUserInfoProviderImpl (hand-written: this build has no annotation processing); nothing is cached here. */
public final class SurveysUserInfoProviderImpl__Factory implements Factory<SurveysUserInfoProviderImpl> {
  @Override
  public SurveysUserInfoProviderImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // AuthManager is the only dependency, and it must be reachable from this scope for the
    // provider to be made.
    return new SurveysUserInfoProviderImpl(scope.getInstance(com.privovik.squire.data.auth.AuthManager.class));
  }

  /**
   * getTargetScope hands back its argument, so resolution never moves to another scope.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
