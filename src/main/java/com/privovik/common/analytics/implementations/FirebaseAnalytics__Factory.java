/*
 * Gives Toothpick a FirebaseAnalytics made by its no-argument constructor. The target scope is
 * worked out, but nothing is read from it, and every annotation check answers false.
 */
package com.privovik.common.analytics.implementations;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FirebaseAnalytics (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FirebaseAnalytics__Factory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new FirebaseAnalytics();
  }

  /**
   * With the passed-in scope as the target and all flags false, the binding is treated as
   * unscoped, and the instance is made wherever it is requested.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
