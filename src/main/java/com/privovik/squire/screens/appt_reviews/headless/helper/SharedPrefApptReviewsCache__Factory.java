/*
 * Builds a SharedPrefApptReviewsCache for Toothpick by looking up SharedPreferences in the scope
 * it is given and passing that to the constructor. Every annotation flag returns false, so
 * Toothpick treats the type as unscoped and calls this factory for a new instance on each request.
 */
package com.privovik.squire.screens.appt_reviews.headless.helper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SharedPrefApptReviewsCache__Factory implements Factory<SharedPrefApptReviewsCache> {

  @Override
  public SharedPrefApptReviewsCache createInstance(Scope scope) {
    // getTargetScope returns its argument, so the SharedPreferences lookup runs in the caller's
    // scope.
    scope = getTargetScope(scope);
    android.content.SharedPreferences param0 = scope.getInstance(android.content.SharedPreferences.class);
    return new SharedPrefApptReviewsCache(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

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
