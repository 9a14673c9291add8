package com.privovik.squire.screens.account.disabled;

import androidx.lifecycle.z1_2;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AccountDisabledViewModel__Factory implements Factory<AccountDisabledViewModel> {
  @Override public AccountDisabledViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookup order is free, but constructor order is fixed: the z1_2 instance first, then Deps.
    z1_2 savedStateHandle0 = targetScope.getInstance(z1_2.class);
    AccountDisabled.Deps deps1 = targetScope.getInstance(AccountDisabled.Deps.class);
    return new AccountDisabledViewModel(savedStateHandle0, deps1);
  }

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
