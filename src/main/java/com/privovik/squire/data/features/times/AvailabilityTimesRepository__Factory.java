/*
 * A Toothpick factory that builds a new AvailabilityTimesRepository from the AvailabilityTimesApi
 * it resolves in the given scope.
 */
package com.privovik.squire.data.features.times;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AvailabilityTimesRepository (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AvailabilityTimesRepository__Factory implements Factory<AvailabilityTimesRepository> {
  @Override
  public AvailabilityTimesRepository createInstance(Scope scope) {
    // getTargetScope returns the scope as it is, so the API comes from the caller's scope.
    scope = getTargetScope(scope);
    return new AvailabilityTimesRepository(scope.getInstance(com.privovik.squire.data.features.times.AvailabilityTimesApi.class));
  }

  /**
   * All the annotation flags are false, so the class is reported as unscoped.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
