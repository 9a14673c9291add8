/*
 * Builds a RoomRecentSearch for Toothpick from the RecentSearchDao and CurrentTimeProvider bound
 * in the requesting scope. getTargetScope returns that same scope, and every has-annotation method
 * returns false, so Toothpick treats the type as unscoped, neither singleton nor releasable.
 */
package com.privovik.squire.data.features.search.storage;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for RoomRecentSearch (hand-written: this build has no annotation processing); nothing is cached here. */
public final class RoomRecentSearch__Factory implements Factory<RoomRecentSearch> {
  @Override
  public RoomRecentSearch createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Argument order follows the constructor: the DAO first, then the time source.
    return new RoomRecentSearch(
        scope.getInstance(com.privovik.squire.data.features.search.storage.RecentSearchDao.class),
        scope.getInstance(com.privovik.common.time.CurrentTimeProvider.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
