/*
 * Toothpick factory producing BookingChooseServiceViewModel. It resolves a SavedStateHandle and
 * BookingChooseService.Dependencies from the given scope and passes both to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseServiceViewModel__Factory implements Factory<BookingChooseServiceViewModel> {
  @Override
  public BookingChooseServiceViewModel createInstance(Scope scope) {
    // The target scope is the incoming scope, so both dependencies must be bound there or in a
    // parent scope.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    BookingChooseService.Dependencies deps = targetScope.getInstance(BookingChooseService.Dependencies.class);
    return new BookingChooseServiceViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // Every flag is false, so the view model is treated as unscoped and a new instance is created
    // for each injection.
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
