/*
 * Toothpick factory that builds a BookingMapViewModel from a SavedStateHandle and BookingMap.Deps,
 * both resolved from the scope it is given.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingMapViewModel__Factory implements Factory<BookingMapViewModel> {
  @Override
  public BookingMapViewModel createInstance(Scope scope) {
    // The target scope is the passed scope itself, so both dependencies must be resolvable from it
    // or its parents.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    BookingMap.Deps deps = targetScope.getInstance(BookingMap.Deps.class);
    return new BookingMapViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With every annotation flag false, the view model is unscoped and not a singleton, so each
    // request builds a new one.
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
