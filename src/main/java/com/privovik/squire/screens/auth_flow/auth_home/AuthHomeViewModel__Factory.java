/*
 * Builds AuthHomeViewModel for Toothpick by resolving a SavedStateHandle and an AuthHome.Deps from
 * the scope passed in and handing both to the constructor.
 */
package com.privovik.squire.screens.auth_flow.auth_home;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthHomeViewModel__Factory implements Factory<AuthHomeViewModel> {

  @Override
  public AuthHomeViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so both bindings are resolved from it.
    Scope scope1 = getTargetScope(scope);
    SavedStateHandle savedStateHandle = scope1.getInstance(SavedStateHandle.class);
    AuthHome.Deps deps = scope1.getInstance(AuthHome.Deps.class);
    return new AuthHomeViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag is false, so Toothpick sees no scope, singleton or releasable marking on
   * this class.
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
