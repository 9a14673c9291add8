/*
 * Builds the dependency holder of the map's shop sheet for Toothpick. createInstance pulls four
 * things from the scope it is given: the sheet's Inputs and Outputs streams, the geo-location
 * provider and the permissions manager. It passes them to the Deps constructor in that order. The
 * scope is used unchanged and every annotation query answers false, so each request builds a new
 * Deps.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info;

import com.privovik.features.permissions.PermissionsManager;
import com.privovik.squire.data.location.GeoLocationProvider;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingMapLocationInfo.Deps (no annotation processing in this build). */
public final class BookingMapLocationInfo$Deps__Factory implements Factory<BookingMapLocationInfo.Deps> {
  @Override
  public BookingMapLocationInfo.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BookingMapLocationInfo.Deps(
        targetScope.getInstance(BookingMapLocationInfo.Inputs.class),
        targetScope.getInstance(BookingMapLocationInfo.Outputs.class),
        targetScope.getInstance(GeoLocationProvider.class),
        targetScope.getInstance(PermissionsManager.class));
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
