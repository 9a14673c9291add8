/*
 * Lets Toothpick build ErrorToastInterceptor from the Application instance bound in the requested
 * scope.
 */
package com.privovik.common.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ErrorToastInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ErrorToastInterceptor__Factory implements Factory<ErrorToastInterceptor> {
  @Override
  public ErrorToastInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Toothpick cannot build an Application on its own, so the scope or a parent must bind the
    // running instance.
    return new ErrorToastInterceptor(scope.getInstance(android.app.Application.class));
  }

  /**
   * The scope passed in is the target, and the flags replace annotations.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
