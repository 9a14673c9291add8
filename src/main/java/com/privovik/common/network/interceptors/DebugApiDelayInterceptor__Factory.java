/*
 * Lets Toothpick build DebugApiDelayInterceptor from the SharedPreferences held by the requested
 * scope.
 */
package com.privovik.common.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DebugApiDelayInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class DebugApiDelayInterceptor__Factory implements Factory<DebugApiDelayInterceptor> {
  @Override
  public DebugApiDelayInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // SharedPreferences is an interface, so a binding for it must exist in this scope or a parent.
    return new DebugApiDelayInterceptor(scope.getInstance(android.content.SharedPreferences.class));
  }

  /**
   * Toothpick reads these answers instead of the class's annotations, and the target scope is the
   * one passed in.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
