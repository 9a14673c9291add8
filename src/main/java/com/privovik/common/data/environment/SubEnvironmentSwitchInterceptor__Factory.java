/*
 * Builds SubEnvironmentSwitchInterceptor around the Environment that the requesting scope
 * resolves. Every annotation check answers false, so Toothpick keeps no instance of its own.
 */
package com.privovik.common.data.environment;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SubEnvironmentSwitchInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class SubEnvironmentSwitchInterceptor__Factory implements Factory<SubEnvironmentSwitchInterceptor> {
  @Override
  public SubEnvironmentSwitchInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Environment is fetched once, at creation, so the interceptor keeps the instance the
    // scope returned at that moment.
    return new SubEnvironmentSwitchInterceptor(scope.getInstance(com.privovik.common.data.environment.Environment.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
