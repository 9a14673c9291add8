/*
 * Builds a FullStoryManager for Toothpick from the FirebaseServicesHolder bound in the requesting
 * scope. getTargetScope returns that scope unchanged, and every has-annotation method returns
 * false, so Toothpick treats the type as unscoped, neither singleton nor releasable.
 */
package com.privovik.squire.data.features.fullstory;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FullStoryManager (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FullStoryManager__Factory implements Factory<FullStoryManager> {
  @Override
  public FullStoryManager createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new FullStoryManager(scope.getInstance(com.privovik.common.firebase.FirebaseServicesHolder.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
