/*
 * Builds a HomeMainFlowViewModel for Toothpick: createInstance resolves the target scope through
 * getTargetScope, which returns the given scope as is. It then takes a SavedStateHandle and a
 * HomeMainFlow.Deps from that scope and passes both to the constructor. All five annotation
 * queries return false, so the factory declares no scope, singleton or releasable annotation.
 */
package com.privovik.squire.screens.home.main_flow;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeMainFlowViewModel__Factory implements Factory<HomeMainFlowViewModel> {
  @Override public HomeMainFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    HomeMainFlow.Deps deps = targetScope.getInstance(HomeMainFlow.Deps.class);
    return new HomeMainFlowViewModel(savedStateHandle, deps);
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
