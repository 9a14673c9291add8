/*
 * Builds a new BookingProcessing.Deps on every call, taking its inputs, parent listener and
 * cicerone Router from the given scope. The target scope is the caller's scope unchanged, and
 * every annotation flag is false, so no scope or singleton rule applies to the instance.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for BookingProcessing.Deps (hand-written: this build has no annotation processing); nothing is cached here. */
public final class BookingProcessing$Deps__Factory implements Factory<BookingProcessing.Deps> {
  @Override
  public BookingProcessing.Deps createInstance(Scope scope) {
    // The dependencies are resolved from the scope the injection runs in.
    scope = getTargetScope(scope);
    // Argument order must match the Deps constructor: inputs, parent listener, router.
    return new BookingProcessing.Deps(
        scope.getInstance(com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing.Inputs.class),
        scope.getInstance(com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing.ParentListener.class),
        scope.getInstance(com.github.terrakok.cicerone.Router.class));
  }

  /**
   * Keeps the caller's scope, since no scope annotation applies.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
