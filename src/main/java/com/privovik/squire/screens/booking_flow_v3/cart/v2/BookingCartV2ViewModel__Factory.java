/*
 * Toothpick factory that builds a new BookingCartV2ViewModel, passing a SavedStateHandle and
 * BookingCartV2.Deps resolved from the given scope.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingCartV2ViewModel__Factory implements Factory<BookingCartV2ViewModel> {
  
  @Override
  public BookingCartV2ViewModel createInstance(Scope parentScope) {
    // Returns the parent scope as is, so both values must be bound there or in a scope above it.
    Scope scope = getTargetScope(parentScope);
    SavedStateHandle savedStateHandle = scope.getInstance(SavedStateHandle.class);
    BookingCartV2.Deps deps = scope.getInstance(BookingCartV2.Deps.class);
    return new BookingCartV2ViewModel(savedStateHandle, deps);
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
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
    // None of the five flags is set, so no releasable or singleton handling applies.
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
