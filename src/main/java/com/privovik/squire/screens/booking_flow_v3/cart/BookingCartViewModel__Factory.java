/*
 * Toothpick factory that creates a new BookingCartViewModel from the SavedStateHandle and
 * BookingCart.Deps found in the scope it is handed.
 */
package com.privovik.squire.screens.booking_flow_v3.cart;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingCartViewModel__Factory implements Factory<BookingCartViewModel> {
  
  @Override
  public BookingCartViewModel createInstance(Scope parentScope) {
    Scope scope = getTargetScope(parentScope);
    // Both lookups run against the unchanged parent scope, the handle first, then the deps; either
    // lookup failing stops creation.
    SavedStateHandle savedStateHandle = scope.getInstance(SavedStateHandle.class);
    BookingCart.Deps deps = scope.getInstance(BookingCart.Deps.class);
    return new BookingCartViewModel(savedStateHandle, deps);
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
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation() {
    // With no scope annotation reported, the factory leaves the view model unattached to any
    // scope.
    return false;
  }
  
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
