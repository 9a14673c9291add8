/*
 * Builds a HomeLocationsViewModel for Toothpick: createInstance resolves the target scope through
 * getTargetScope, which returns the given scope unchanged. It then takes a SavedStateHandle and a
 * HomeLocations.Deps from that scope and passes both to the constructor. All five annotation
 * queries return false, so the factory declares no scope, singleton or releasable annotation.
 */
package com.privovik.squire.screens.home.locations;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeLocationsViewModel__Factory implements Factory<HomeLocationsViewModel> {
  @Override public HomeLocationsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    HomeLocations.Deps deps = targetScope.getInstance(HomeLocations.Deps.class);
    return new HomeLocationsViewModel(savedStateHandle, deps);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
