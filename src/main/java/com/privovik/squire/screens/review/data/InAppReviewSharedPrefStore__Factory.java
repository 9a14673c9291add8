/*
 * Toothpick factory that builds an InAppReviewSharedPrefStore around the SharedPreferences bound
 * in the requesting scope.
 */
package com.privovik.squire.screens.review.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InAppReviewSharedPrefStore__Factory implements Factory<InAppReviewSharedPrefStore> {

  @Override
  public InAppReviewSharedPrefStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The store reads and writes whatever SharedPreferences instance this scope binds.
    android.content.SharedPreferences param0 = scope.getInstance(android.content.SharedPreferences.class);
    return new InAppReviewSharedPrefStore(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Every annotation flag is false, so Toothpick treats the store as unscoped and calls
  // createInstance again for each request.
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
