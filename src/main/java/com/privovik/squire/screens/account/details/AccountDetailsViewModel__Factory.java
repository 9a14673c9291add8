/*
 * Builds an AccountDetailsViewModel for Toothpick: createInstance resolves the view model's two
 * dependencies from the scope it is given and calls the constructor with them. The flag methods
 * all report false, so no singleton, scope or releasable annotation is declared for this binding.
 */
package com.privovik.squire.screens.account.details;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AccountDetailsViewModel__Factory implements Factory<AccountDetailsViewModel> {
  @Override public AccountDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies come from the scope passed in. They are passed in constructor order, Deps
    // before the SavedStateHandle instance.
    AccountDetails.Deps deps0 = targetScope.getInstance(AccountDetails.Deps.class);
    SavedStateHandle savedStateHandle1 = targetScope.getInstance(SavedStateHandle.class);
    return new AccountDetailsViewModel(deps0, savedStateHandle1);
  }

  /**
   * Returns the scope unchanged, so both lookups in createInstance run against the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
