/*
 * Toothpick factory that constructs a HomeWelcomeBarberViewModel from a SavedStateHandle and a
 * HomeWelcomeBarber.Deps taken from the given scope.
 */
package com.privovik.squire.screens.home.personalapp.welcome;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeWelcomeBarberViewModel__Factory implements Factory<HomeWelcomeBarberViewModel> {
  @Override
  public HomeWelcomeBarberViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both instances come from targetScope, which is the same scope passed in, and go to the
    // constructor with the handle first.
    SavedStateHandle param1 = targetScope.getInstance(SavedStateHandle.class);
    HomeWelcomeBarber.Deps param2 = targetScope.getInstance(HomeWelcomeBarber.Deps.class);
    return new HomeWelcomeBarberViewModel(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick finds no scope, singleton or releasable annotation on this
   * class.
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
