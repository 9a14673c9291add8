/*
 * Builds InAppReviewHeadless.Deps for Toothpick by resolving its five constructor arguments from
 * the requesting scope. The annotation flags all return false, so the result is unscoped.
 */
package com.privovik.squire.screens.review;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for InAppReviewHeadless.Deps (hand-written: this build has no annotation processing); nothing is cached here. */
public final class InAppReviewHeadless$Deps__Factory implements Factory<InAppReviewHeadless.Deps> {
  @Override
  public InAppReviewHeadless.Deps createInstance(Scope scope) {
    // getTargetScope returns its argument, so this reassignment keeps the same scope.
    scope = getTargetScope(scope);
    // Arguments follow the Deps constructor order: application, pop-up inputs and outputs, review
    // helper, then the headless inputs.
    return new InAppReviewHeadless.Deps(
        scope.getInstance(android.app.Application.class),
        scope.getInstance(com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs.class),
        scope.getInstance(com.privovik.pop_up_messages.PopUpMessagesHeadless.Outputs.class),
        scope.getInstance(com.privovik.squire.screens.review.data.InAppReviewHelper.class),
        scope.getInstance(com.privovik.squire.screens.review.InAppReviewHeadless.Inputs.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
