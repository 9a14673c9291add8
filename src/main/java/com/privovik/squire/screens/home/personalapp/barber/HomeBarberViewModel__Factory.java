/*
 * Toothpick factory that builds a HomeBarberViewModel from a SavedStateHandle and a
 * HomeBarber.Deps looked up in the scope it is given.
 */
package com.privovik.squire.screens.home.personalapp.barber;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeBarberViewModel__Factory implements Factory<HomeBarberViewModel> {
  @Override
  public HomeBarberViewModel createInstance(Scope scope) {
    // The target scope is the caller's scope unchanged, so both bindings must be reachable from
    // it.
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle param1 = targetScope.getInstance(SavedStateHandle.class);
    HomeBarber.Deps param2 = targetScope.getInstance(HomeBarber.Deps.class);
    return new HomeBarberViewModel(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags report false, so Toothpick treats the view model as unscoped and not a
   * singleton.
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
