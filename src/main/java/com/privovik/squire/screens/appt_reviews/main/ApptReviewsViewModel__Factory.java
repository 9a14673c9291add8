/*
 * Builds ApptReviewsViewModel for Toothpick by resolving a SavedStateHandle and an
 * ApptReviews.Deps from the scope passed in and handing both to the constructor.
 */
package com.privovik.squire.screens.appt_reviews.main;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class ApptReviewsViewModel__Factory implements Factory<ApptReviewsViewModel> {

  @Override
  public ApptReviewsViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so both bindings are resolved from it.
    Scope scope1 = getTargetScope(scope);
    SavedStateHandle savedStateHandle = scope1.getInstance(SavedStateHandle.class);
    ApptReviews.Deps deps = scope1.getInstance(ApptReviews.Deps.class);
    return new ApptReviewsViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag is false, so Toothpick sees no scope, singleton or releasable marking on
   * this class.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
