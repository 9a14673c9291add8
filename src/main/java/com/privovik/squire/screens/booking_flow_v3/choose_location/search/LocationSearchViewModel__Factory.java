/*
 * Toothpick factory for LocationSearchViewModel. It fetches a SavedStateHandle and
 * LocationSearch.Deps from the scope it receives and constructs the view model with them.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationSearchViewModel__Factory implements Factory<LocationSearchViewModel> {
  @Override
  public LocationSearchViewModel createInstance(Scope scope) {
    // The passed scope is used unchanged, so both lookups depend on what that scope or its
    // ancestors bind.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    LocationSearch.Deps deps = targetScope.getInstance(LocationSearch.Deps.class);
    return new LocationSearchViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope, singleton or releasable annotation is reported, so Toothpick creates a fresh
    // LocationSearchViewModel on every request.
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
