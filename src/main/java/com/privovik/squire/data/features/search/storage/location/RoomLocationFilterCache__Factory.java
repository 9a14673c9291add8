/*
 * Builds a RoomLocationFilterCache for Toothpick from the LocationFilterDao and
 * CurrentTimeProvider bound in the requesting scope. getTargetScope returns that same scope, and
 * every has-annotation method returns false, so Toothpick treats the type as unscoped, neither
 * singleton nor releasable.
 */
package com.privovik.squire.data.features.search.storage.location;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for RoomLocationFilterCache (hand-written: this build has no annotation processing); nothing is cached here. */
public final class RoomLocationFilterCache__Factory implements Factory<RoomLocationFilterCache> {
  @Override
  public RoomLocationFilterCache createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The DAO comes first and the clock second, matching the constructor.
    return new RoomLocationFilterCache(
        scope.getInstance(com.privovik.squire.data.features.search.storage.location.LocationFilterDao.class),
        scope.getInstance(com.privovik.common.time.CurrentTimeProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
