/*
 * Builds NewFeatureStorageImpl for Toothpick by handing it the SharedPreferences found in the
 * requested scope.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for NewFeatureStorageImpl (hand-written: this build has no annotation processing); nothing is cached here. */
public final class NewFeatureStorageImpl__Factory implements Factory<NewFeatureStorageImpl> {
  @Override
  public NewFeatureStorageImpl createInstance(Scope scope) {
    // Reassigning scope keeps the lookup in the passed scope, because getTargetScope returns it
    // unchanged.
    scope = getTargetScope(scope);
    return new NewFeatureStorageImpl(scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * All annotation flags are false, so no scope, singleton or releasable handling applies to
   * NewFeatureStorageImpl.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
