/*
 * Builds LocationSearch.Deps for Toothpick from the scope it receives: the shops repository, the
 * recent-searches cache and the ParentListener that gets the search's outputs, in the
 * constructor's order. The given scope is used unchanged and all annotation flags are false, so
 * every request yields a new Deps. Since ParentListener is an interface, the scope must already
 * bind one.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search;

import com.privovik.squire.data.features.search.storage.RecentSearchesCache;
import com.privovik.squire.data.features.shops.ShopsRepository;
import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for LocationSearch.Deps (no annotation processing in this build). */
public final class LocationSearch$Deps__Factory implements Factory<LocationSearch.Deps> {
  @Override
  public LocationSearch.Deps createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new LocationSearch.Deps(
        targetScope.getInstance(ShopsRepository.class),
        targetScope.getInstance(RecentSearchesCache.class),
        targetScope.getInstance(LocationSearch.ParentListener.class));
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
