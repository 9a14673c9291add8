/*
 * Lets Toothpick create StripeKeyProvider instances directly; the constructor takes nothing, so no
 * dependency is looked up in the scope.
 */
package com.privovik.squire.data.stripe;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for StripeKeyProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class StripeKeyProvider__Factory implements Factory<StripeKeyProvider> {
  @Override
  public StripeKeyProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new StripeKeyProvider();
  }

  /**
   * The requesting scope is returned unchanged, and every annotation flag below returns false, so
   * Toothpick treats the provider as unscoped and not a singleton.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
