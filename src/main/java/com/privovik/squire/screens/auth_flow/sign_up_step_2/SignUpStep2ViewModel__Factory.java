/*
 * Builds a SignUpStep2ViewModel for Toothpick. It looks up a SavedStateHandle and SignUpStep2.Deps
 * in the target scope, which getTargetScope leaves as the caller's scope, then passes both to the
 * constructor.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpStep2ViewModel__Factory implements Factory<SignUpStep2ViewModel> {
  @Override
  public SignUpStep2ViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle handle = targetScope.getInstance(SavedStateHandle.class);
    SignUpStep2.Deps deps = targetScope.getInstance(SignUpStep2.Deps.class);
    return new SignUpStep2ViewModel(handle, deps);
  }

  /**
   * This and the following four flags report false, meaning no releasable, singleton or scope
   * annotation applies.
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
