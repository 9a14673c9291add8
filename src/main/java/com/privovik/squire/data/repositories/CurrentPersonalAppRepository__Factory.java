/*
 * Creates a CurrentPersonalAppRepository for Toothpick from the Moshi and SharedPreferences bound
 * in the requesting scope. The repository is unscoped and uncached, so each request builds another
 * one, reading the same preferences if that binding is shared.
 */
package com.privovik.squire.data.repositories;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrentPersonalAppRepository__Factory implements Factory<CurrentPersonalAppRepository> {
  @Override
  public CurrentPersonalAppRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever Moshi binding the scope holds is used, and it is passed as the first constructor
    // argument.
    Moshi appSettings = targetScope.getInstance(Moshi.class);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    return new CurrentPersonalAppRepository(appSettings, sharedPreferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returning false leaves the repository uncached; caching of its SharedPreferences dependency is
   * set by that dependency's own binding.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
