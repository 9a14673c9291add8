/*
 * Lets Toothpick build StripeProvider by pulling its single String dependency from the scope it is
 * asked in.
 */
package com.privovik.squire.data.stripe;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for StripeProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class StripeProvider__Factory implements Factory<StripeProvider> {
  @Override
  public StripeProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The key is resolved as the String bound under the name StripeKey, the same qualifier the
    // constructor parameter carries, so a binding with that name must be reachable from the target
    // scope.
    return new StripeProvider(scope.getInstance(java.lang.String.class, "StripeKey"));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
