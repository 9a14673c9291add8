/*
 * Builds ForceUpdateUrlProvider from the EnvironmentProvider that the requesting scope provides; a
 * new provider comes out of every createInstance call.
 */
package com.privovik.splash.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ForceUpdateUrlProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ForceUpdateUrlProvider__Factory implements Factory<ForceUpdateUrlProvider> {
  @Override
  public ForceUpdateUrlProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The EnvironmentProvider is looked up without a name, so any named binding for it is not used
    // here.
    return new ForceUpdateUrlProvider(scope.getInstance(com.privovik.common.data.environment.EnvironmentProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
