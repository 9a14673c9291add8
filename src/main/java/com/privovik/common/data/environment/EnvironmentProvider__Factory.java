/*
 * Builds EnvironmentProvider from two values of the requesting scope: the default environment key
 * and SharedPreferences. Every annotation check answers false.
 */
package com.privovik.common.data.environment;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for EnvironmentProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class EnvironmentProvider__Factory implements Factory<EnvironmentProvider> {
  @Override
  public EnvironmentProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Toothpick names a binding qualified by EnvironmentKey after the annotation's full class
    // name, so only the String bound with that qualifier is used, not a plain String binding. The
    // arguments follow the constructor order.
    return new EnvironmentProvider(
        scope.getInstance(java.lang.String.class, "com.privovik.common.data.environment.EnvironmentKey"),
        scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
