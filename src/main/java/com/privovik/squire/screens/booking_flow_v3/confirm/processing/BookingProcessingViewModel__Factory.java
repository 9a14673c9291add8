/*
 * Creates a BookingProcessingViewModel for Toothpick, first fetching a SavedStateHandle and then a
 * BookingProcessing.Deps from the scope handed in and giving both to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingProcessingViewModel__Factory implements Factory<com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingViewModel> {
  @Override
  public com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingViewModel createInstance(Scope scope) {
    // Because getTargetScope echoes its argument, neither lookup moves to another scope.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing.Deps deps = targetScope.getInstance(com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing.Deps.class);
    return new com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessingViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five methods all return false, marking the view model as unscoped, non-singleton and
   * non-releasable, so Toothpick does not cache it and each request gets a fresh instance.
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
