/*
 * Lets Toothpick build CheckSumInterceptor, giving it the CheckSumGenerator that the requested
 * scope provides.
 */
package com.privovik.common.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CheckSumInterceptor (hand-written: this build has no annotation processing); nothing is cached here. */
public final class CheckSumInterceptor__Factory implements Factory<CheckSumInterceptor> {
  @Override
  public CheckSumInterceptor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Unless the scope binds CheckSumGenerator otherwise, Toothpick makes it through
    // CheckSumGenerator__Factory, so each interceptor gets a new generator.
    return new CheckSumInterceptor(scope.getInstance(com.privovik.common.network.interceptors.tools.CheckSumGenerator.class));
  }

  /**
   * Returning the given scope keeps the lookup in the scope that asked, or its parents.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
