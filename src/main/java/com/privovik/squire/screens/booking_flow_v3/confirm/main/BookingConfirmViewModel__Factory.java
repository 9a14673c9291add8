/*
 * Builds a BookingConfirmViewModel for Toothpick by resolving a SavedStateHandle and then a
 * BookingConfirm.Deps from the given scope and passing both to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingConfirmViewModel__Factory implements Factory<com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirmViewModel> {
  @Override
  public com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirmViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups use exactly the scope the
    // caller passed in.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm.Deps deps = targetScope.getInstance(com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm.Deps.class);
    return new com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirmViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags report false, so Toothpick treats the view model as neither singleton,
   * releasable nor scope-annotated and builds a new instance per request.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
