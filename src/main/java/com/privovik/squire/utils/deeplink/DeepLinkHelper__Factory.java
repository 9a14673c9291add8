/*
 * Builds a DeepLinkHelper from the Context and the Moshi instance bound in the requesting scope.
 */
package com.privovik.squire.utils.deeplink;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DeepLinkHelper (hand-written: this build has no annotation processing); nothing is cached here. */
public final class DeepLinkHelper__Factory implements Factory<DeepLinkHelper> {
  @Override
  public DeepLinkHelper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The arguments are positional, Context then Moshi, so they follow DeepLinkHelper's
    // constructor order.
    return new DeepLinkHelper(
        scope.getInstance(android.content.Context.class),
        scope.getInstance(com.squareup.moshi.Moshi.class));
  }

  /**
   * The scope given is used as it is, so both bindings must be reachable from it.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
