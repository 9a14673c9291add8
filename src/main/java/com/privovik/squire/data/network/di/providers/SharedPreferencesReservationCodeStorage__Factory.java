/*
 * Supplies Toothpick with SharedPreferencesReservationCodeStorage instances. createInstance
 * resolves SharedPreferences from the target scope and passes it in. The flag methods report no
 * scope, singleton or releasable annotation.
 */
package com.privovik.squire.data.network.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SharedPreferencesReservationCodeStorage (hand-written: this build has no annotation processing); nothing is cached here. */
public final class SharedPreferencesReservationCodeStorage__Factory implements Factory<SharedPreferencesReservationCodeStorage> {
  @Override
  public SharedPreferencesReservationCodeStorage createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // SharedPreferencesTokenStorage__Factory asks for the same SharedPreferences key, so in one
    // scope both storages receive whatever that single binding supplies.
    return new SharedPreferencesReservationCodeStorage(scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
