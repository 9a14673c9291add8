/*
 * Builds a new LaunchDarklyClientProvider from the Environment and the Application, resolved in
 * that order from the requesting scope. getTargetScope returns its argument unchanged, so both
 * come from that scope or its parents.
 */
package com.privovik.common.remoteconfig.di;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for LaunchDarklyClientProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class LaunchDarklyClientProvider__Factory implements Factory<LaunchDarklyClientProvider> {
  @Override
  public LaunchDarklyClientProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new LaunchDarklyClientProvider(
        scope.getInstance(com.privovik.common.data.environment.Environment.class),
        scope.getInstance(android.app.Application.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * Every flag is false, so Toothpick binds the instance to no scope and keeps none.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
