/*
 * Builds FlagshipEnvironmentSwitcherCleaner for Toothpick, passing it the AuthManager bound in the
 * target scope, which is the scope it was called with.
 */
package com.privovik.squire.data.environment_switcher;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FlagshipEnvironmentSwitcherCleaner (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FlagshipEnvironmentSwitcherCleaner__Factory implements Factory<FlagshipEnvironmentSwitcherCleaner> {
  @Override
  public FlagshipEnvironmentSwitcherCleaner createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // AuthManager is looked up by its interface type. Whichever implementation the scope binds to
    // AuthManager is the one the cleaner's signOutLocally call reaches.
    return new FlagshipEnvironmentSwitcherCleaner(scope.getInstance(com.privovik.squire.data.auth.AuthManager.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
