/*
 * Toothpick factory that builds a fresh BookingChooseBarberInstagramInfoViewModel from two values
 * resolved in the scope it is given, with no scope or singleton behaviour declared.
 */
package com.privovik.squire.screens.booking_flow_v3.barber_instagram_info;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseBarberInstagramInfoViewModel__Factory implements Factory<BookingChooseBarberInstagramInfoViewModel> {
  
  @Override
  public BookingChooseBarberInstagramInfoViewModel createInstance(Scope parentScope) {
    // The target scope is the parent scope itself, so both dependencies must be resolvable from
    // the scope passed in.
    Scope scope = getTargetScope(parentScope);
    SavedStateHandle savedStateHandle = scope.getInstance(SavedStateHandle.class);
    BookingChooseBarberInstagramInfo.Deps deps = scope.getInstance(BookingChooseBarberInstagramInfo.Deps.class);
    return new BookingChooseBarberInstagramInfoViewModel(savedStateHandle, deps);
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // This and the other four flags all return false, so toothpick gets no request to cache or
    // release the created view model.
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
