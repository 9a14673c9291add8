/*
 * Toothpick factory for BookingFlowViewModel: it resolves a SavedStateHandle and BookingFlow.Deps
 * from the given scope and passes them, in that order, to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.booking;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingFlowViewModel__Factory implements Factory<BookingFlowViewModel> {
  
  @Override
  public BookingFlowViewModel createInstance(Scope parentScope) {
    // No scope change is made here, so a missing binding for either value fails in the caller's
    // scope.
    Scope scope = getTargetScope(parentScope);
    SavedStateHandle savedStateHandle = scope.getInstance(SavedStateHandle.class);
    BookingFlow.Deps deps = scope.getInstance(BookingFlow.Deps.class);
    return new BookingFlowViewModel(savedStateHandle, deps);
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All five annotation flags report false, so nothing asks toothpick to keep the created
    // instance.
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
