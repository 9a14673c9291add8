/*
 * Builds BookingMap.Deps for Toothpick by fetching its eleven dependencies from the given scope,
 * in the order of the Deps constructor. The ChooseLocationShops is taken from the scope like the
 * rest, so the map reads and writes whatever instance that scope binds, the same flow its
 * LoadShops effect emits into. Both listeners come from the scope as well: the holder's
 * ParentListener and the booking flow's GlobalParentListener.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map;

import com.privovik.common.remoteconfig.ConfigProvider;
import com.privovik.features.permissions.PermissionsManager;
import com.privovik.squire.data.features.shops.ShopsRepository;
import com.privovik.squire.data.location.GeoLocationProvider;
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.BookingChooseLocation;
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs;
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info.BookingMapLocationInfo;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingMap.Deps (no annotation processing in this build). */
public final class BookingMap$Deps__Factory implements Factory<BookingMap.Deps> {
  @Override
  public BookingMap.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BookingMap.Deps(
        targetScope.getInstance(BookingMapArgs.class),
        targetScope.getInstance(BookingChooseLocation.ChooseLocationShops.class),
        targetScope.getInstance(BookingMap.Inputs.class),
        targetScope.getInstance(BookingMap.ParentListener.class),
        targetScope.getInstance(BookingMap.GlobalParentListener.class),
        targetScope.getInstance(BookingMapLocationInfo.Inputs.class),
        targetScope.getInstance(BookingMapLocationInfo.Outputs.class),
        targetScope.getInstance(PermissionsManager.class),
        targetScope.getInstance(GeoLocationProvider.class),
        targetScope.getInstance(ShopsRepository.class),
        targetScope.getInstance(ConfigProvider.class));
  }

  /**
   * Resolves in the scope passed in, not in a parent or annotated one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick treats the Deps as unscoped and keeps no singleton of it.
   */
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
