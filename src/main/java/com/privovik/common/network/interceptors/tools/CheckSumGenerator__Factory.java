/*
 * Lets Toothpick build CheckSumGenerator with its no-argument constructor whenever a scope is
 * asked for one it has no binding for.
 */
package com.privovik.common.network.interceptors.tools;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for CheckSumGenerator (hand-written: this build has no annotation processing); nothing is cached here. */
public final class CheckSumGenerator__Factory implements Factory<CheckSumGenerator> {
  @Override
  public CheckSumGenerator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // No dependency is read from the scope, so the result does not depend on which scope asks.
    return new CheckSumGenerator();
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
