/*
 * Toothpick factory that creates a BookingMapLocationInfoViewModel. It looks up a SavedStateHandle
 * and BookingMapLocationInfo.Deps in the given scope and passes both to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingMapLocationInfoViewModel__Factory implements Factory<BookingMapLocationInfoViewModel> {
  @Override
  public BookingMapLocationInfoViewModel createInstance(Scope scope) {
    // No other scope is chosen, so the lookups run against the caller's scope and must succeed
    // there or in a parent.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    BookingMapLocationInfo.Deps deps = targetScope.getInstance(BookingMapLocationInfo.Deps.class);
    return new BookingMapLocationInfoViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five flags report false, so the view model is not tied to a scope or kept as a singleton
    // and is built anew each time.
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
