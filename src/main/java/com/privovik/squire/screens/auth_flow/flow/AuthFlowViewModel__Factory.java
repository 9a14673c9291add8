/*
 * Builds AuthFlowViewModel for Toothpick by resolving a SavedStateHandle and an AuthFlow.Deps from
 * the scope passed in and handing both to the constructor.
 */
package com.privovik.squire.screens.auth_flow.flow;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFlowViewModel__Factory implements Factory<AuthFlowViewModel> {

  @Override
  public AuthFlowViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so both bindings are resolved from it.
    Scope scope1 = getTargetScope(scope);
    SavedStateHandle savedStateHandle = scope1.getInstance(SavedStateHandle.class);
    AuthFlow.Deps deps = scope1.getInstance(AuthFlow.Deps.class);
    return new AuthFlowViewModel(savedStateHandle, deps);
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
