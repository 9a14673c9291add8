/*
 * Creates an AccountDisabledViewModel for Toothpick by fetching the saved-state handle and the
 * screen's Deps from the supplied scope and passing them to the constructor. Each flag method
 * reports false, so the binding declares no singleton, scope or releasable annotation.
 */
package com.privovik.squire.screens.account.disabled;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AccountDisabledViewModel__Factory implements Factory<AccountDisabledViewModel> {
  @Override public AccountDisabledViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookup order is free, but constructor order is fixed: the SavedStateHandle instance first, then Deps.
    SavedStateHandle savedStateHandle0 = targetScope.getInstance(SavedStateHandle.class);
    AccountDisabled.Deps deps1 = targetScope.getInstance(AccountDisabled.Deps.class);
    return new AccountDisabledViewModel(savedStateHandle0, deps1);
  }

  /**
   * No other scope is chosen; dependencies are looked up exactly in the scope createInstance
   * received.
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
