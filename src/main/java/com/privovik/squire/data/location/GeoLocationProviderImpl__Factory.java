/*
 * Supplies Toothpick with GeoLocationProviderImpl instances. createInstance takes the Application
 * from the target scope and passes it to the constructor. Each flag method reports no scope,
 * singleton or releasable annotation.
 */
package com.privovik.squire.data.location;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for GeoLocationProviderImpl (hand-written: this build has no annotation processing); nothing is cached here. */
public final class GeoLocationProviderImpl__Factory implements Factory<GeoLocationProviderImpl> {
  @Override
  public GeoLocationProviderImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup only succeeds if the scope, or a scope it inherits from, has an Application
    // bound.
    return new GeoLocationProviderImpl(scope.getInstance(android.app.Application.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
