/*
 * Toothpick factory for SharedPrefSurveysCache: createInstance looks up a Moshi instance and
 * SharedPreferences and hands both to the cache's constructor, so each call produces a new cache.
 */
package com.privovik.surveys.manager.cache;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SharedPrefSurveysCache__Factory implements Factory<SharedPrefSurveysCache> {
  @Override public SharedPrefSurveysCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    SharedPreferences preferences = targetScope.getInstance(android.content.SharedPreferences.class);
    // Moshi and preferences are both taken from the caller's scope, since getTargetScope does
    // not redirect it.
    return new SharedPrefSurveysCache(moshi, preferences);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags report false, so Toothpick gives this binding no releasable,
   * singleton or scope handling and keeps no instance between calls.
   */
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
