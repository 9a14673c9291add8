/*
 * A Toothpick Factory that builds a new ShopsRepository on each createInstance call, from the
 * three dependencies that the given scope resolves.
 */
package com.privovik.squire.data.features.shops;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for ShopsRepository (hand-written: this build has no annotation processing); nothing is cached here. */
public final class ShopsRepository__Factory implements Factory<ShopsRepository> {
  @Override
  public ShopsRepository createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the dependencies are looked up in the
    // caller's scope.
    scope = getTargetScope(scope);
    // The arguments follow the constructor order of api, brandInfoProvider and
    // locationFilterStore.
    return new ShopsRepository(
        scope.getInstance(com.privovik.squire.data.features.shops.ShopsApi.class),
        scope.getInstance(com.privovik.squire.android.app.BrandInfoProvider.class),
        scope.getInstance(com.privovik.squire.data.features.search.storage.location.LocationFilterCache.class));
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
