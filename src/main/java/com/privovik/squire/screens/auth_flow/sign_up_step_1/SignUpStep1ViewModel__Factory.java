/*
 * Builds a SignUpStep1ViewModel for Toothpick. It takes a SavedStateHandle and SignUpStep1.Deps
 * from the scope returned by getTargetScope, which is the caller's own scope, and passes them to
 * the constructor.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpStep1ViewModel__Factory implements Factory<SignUpStep1ViewModel> {
  @Override
  public SignUpStep1ViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle handle = targetScope.getInstance(SavedStateHandle.class);
    SignUpStep1.Deps deps = targetScope.getInstance(SignUpStep1.Deps.class);
    return new SignUpStep1ViewModel(handle, deps);
  }

  /**
   * Every annotation flag in this factory is false, reporting no releasable, singleton or scope
   * annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
