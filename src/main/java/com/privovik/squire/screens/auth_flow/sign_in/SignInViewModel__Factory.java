/*
 * Creates SignInViewModel instances for Toothpick from a SavedStateHandle and SignIn.Deps.
 * createInstance resolves the target scope first, so both lookups happen in that scope.
 */
package com.privovik.squire.screens.auth_flow.sign_in;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class SignInViewModel__Factory implements Factory<SignInViewModel> {
  @Override
  public SignInViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle handle = targetScope.getInstance(SavedStateHandle.class);
    SignIn.Deps deps = targetScope.getInstance(SignIn.Deps.class);
    return new SignInViewModel(handle, deps);
  }

  /**
   * This flag and the four after it all return false: the class carries no releasable, singleton
   * or scope annotation.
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

  /**
   * Identity mapping: the scope handed to createInstance is the one searched.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
