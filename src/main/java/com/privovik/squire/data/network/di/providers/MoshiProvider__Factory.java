/*
 * Supplies Toothpick with MoshiProvider instances. The provider has no dependencies, so
 * createInstance only calls its constructor. The flag methods report no scope, singleton or
 * releasable annotation.
 */
package com.privovik.squire.data.network.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for MoshiProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class MoshiProvider__Factory implements Factory<MoshiProvider> {
  @Override
  public MoshiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // No Moshi is built here; building happens on each call to the provider's get().
    return new MoshiProvider();
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
