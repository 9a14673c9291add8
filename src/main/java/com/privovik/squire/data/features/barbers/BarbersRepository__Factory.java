/*
 * Builds a BarbersRepository for Toothpick from four dependencies taken from the given scope: the
 * barbers API, the query and sync DAOs, and the cache of unlocked barber ids. All has…Annotation
 * methods answer false, and the target scope is the scope passed in, so a new repository is made
 * for each call.
 */
package com.privovik.squire.data.features.barbers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BarbersRepository (hand-written: this build has no annotation processing); nothing is cached here. */
public final class BarbersRepository__Factory implements Factory<BarbersRepository> {
  @Override
  public BarbersRepository createInstance(Scope scope) {
    // Reassigning the parameter keeps the later lookups in the target scope, which here is the
    // scope itself.
    scope = getTargetScope(scope);
    return new BarbersRepository(
        scope.getInstance(com.privovik.squire.data.features.barbers.api.BarbersV3Api.class),
        scope.getInstance(com.privovik.squire.data.features.barbers.storage.BarbersQueryDao.class),
        scope.getInstance(com.privovik.squire.data.features.barbers.storage.BarbersSyncDao.class),
        scope.getInstance(com.privovik.squire.data.features.barbers.storage.UnlockedBarbersCache.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
