/*
 * Creates the LocationSearchMapper for Toothpick, passing it the resource provider, the SpanHelper
 * and the error delegate, each looked up in the scope it was given. getTargetScope returns that
 * scope and every annotation flag is false, so each call builds a new mapper. The SpanHelper comes
 * from whatever the scope provides for it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search;

import com.privovik.squire.data.ResourceProvider;
import com.privovik.squire.data.network.error.ErrorDelegate;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for LocationSearchMapper (no annotation processing in this build). */
public final class LocationSearchMapper__Factory implements Factory<LocationSearchMapper> {
  @Override
  public LocationSearchMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new LocationSearchMapper(
        targetScope.getInstance(ResourceProvider.class),
        targetScope.getInstance(SpanHelper.class),
        targetScope.getInstance(ErrorDelegate.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
