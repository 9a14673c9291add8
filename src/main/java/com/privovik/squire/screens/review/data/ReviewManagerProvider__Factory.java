/*
 * Toothpick factory that makes a new ReviewManagerProvider from the Application bound in the
 * requesting scope.
 */
package com.privovik.squire.screens.review.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReviewManagerProvider__Factory implements Factory<ReviewManagerProvider> {

  @Override
  public ReviewManagerProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the Application is looked up in that same scope.
    scope = getTargetScope(scope);
    android.app.Application param0 = scope.getInstance(android.app.Application.class);
    return new ReviewManagerProvider(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // No flag is set, so the provider itself is not kept, and each request builds a new one.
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
