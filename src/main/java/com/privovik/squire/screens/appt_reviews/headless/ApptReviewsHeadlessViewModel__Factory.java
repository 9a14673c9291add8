/*
 * Builds ApptReviewsHeadlessViewModel for the Toothpick injector: createInstance pulls a
 * SavedStateHandle and an ApptReviewsHeadless.Deps from the scope it is given and passes both to
 * the constructor.
 */
package com.privovik.squire.screens.appt_reviews.headless;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class ApptReviewsHeadlessViewModel__Factory implements Factory<ApptReviewsHeadlessViewModel> {

  @Override
  public ApptReviewsHeadlessViewModel createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope unchanged, so both dependencies are looked up
    // from that scope.
    Scope scope1 = getTargetScope(scope);
    SavedStateHandle savedStateHandle = scope1.getInstance(SavedStateHandle.class);
    ApptReviewsHeadless.Deps deps = scope1.getInstance(ApptReviewsHeadless.Deps.class);
    return new ApptReviewsHeadlessViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, telling Toothpick the class carries none of the scope, singleton
   * or releasable annotations.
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
