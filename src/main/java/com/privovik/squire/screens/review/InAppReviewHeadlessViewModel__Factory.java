/*
 * Produces an InAppReviewHeadlessViewModel for Toothpick by fetching its two constructor arguments
 * from the given scope. Nothing is cached here, so each call to createInstance yields a new view
 * model.
 */
package com.privovik.squire.screens.review;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class InAppReviewHeadlessViewModel__Factory implements Factory<InAppReviewHeadlessViewModel> {

  @Override
  public InAppReviewHeadlessViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Arguments come from the scope passed in and go to the constructor in this order: the SavedStateHandle
    // value first, then Deps.
    androidx.lifecycle.SavedStateHandle param0 = scope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.review.InAppReviewHeadless.Deps param1 = scope.getInstance(com.privovik.squire.screens.review.InAppReviewHeadless.Deps.class);

    return new InAppReviewHeadlessViewModel(
      param0,
        param1
        );
  }

  // Returning the argument unchanged keeps resolution in the scope the caller passed to
  // createInstance.
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // Every annotation flag is false, so Toothpick handles the view model as unscoped, non-singleton
  // and non-releasable.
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
