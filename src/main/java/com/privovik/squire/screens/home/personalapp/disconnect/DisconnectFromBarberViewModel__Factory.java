/*
 * Toothpick factory that creates a DisconnectFromBarberViewModel, resolving its SavedStateHandle
 * and DisconnectFromBarber.Deps from the supplied scope.
 */
package com.privovik.squire.screens.home.personalapp.disconnect;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class DisconnectFromBarberViewModel__Factory implements Factory<DisconnectFromBarberViewModel> {
  @Override
  public DisconnectFromBarberViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The handle is resolved before the deps, and the two go to the constructor in that order,
    // matching its parameter order.
    SavedStateHandle param1 = targetScope.getInstance(SavedStateHandle.class);
    DisconnectFromBarber.Deps param2 = targetScope.getInstance(DisconnectFromBarber.Deps.class);
    return new DisconnectFromBarberViewModel(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false: the view model carries no scope, singleton or releasable marking for
   * Toothpick to act on.
   */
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
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
