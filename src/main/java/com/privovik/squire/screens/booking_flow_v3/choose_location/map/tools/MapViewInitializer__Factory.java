/*
 * Supplies the map view initializer to Toothpick: createInstance resolves the
 * CurrentActivityWatcher from the scope and hands it to the MapViewInitializer constructor. The
 * scope is taken as given and every annotation query returns false, so each request builds a new
 * initializer.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools;

import com.privovik.common.activity.CurrentActivityWatcher;

import toothpick.Factory;
import toothpick.Scope;

public final class MapViewInitializer__Factory implements Factory<MapViewInitializer> {
  @Override
  public MapViewInitializer createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CurrentActivityWatcher currentActivityWatcher = scope.getInstance(CurrentActivityWatcher.class);
    return new MapViewInitializer(currentActivityWatcher);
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
