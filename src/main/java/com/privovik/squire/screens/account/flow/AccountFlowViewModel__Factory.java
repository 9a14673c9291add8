/*
 * Creates AccountFlowViewModel instances for Toothpick, resolving AccountFlow.Deps and a
 * SavedStateHandle from the supplied scope and passing them to the constructor. Each flag method
 * returns false, so the binding carries no singleton, scope or releasable annotation.
 */
package com.privovik.squire.screens.account.flow;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AccountFlowViewModel__Factory implements Factory<AccountFlowViewModel> {
  @Override public AccountFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountFlow.Deps deps0 = targetScope.getInstance(AccountFlow.Deps.class);
    SavedStateHandle savedStateHandle1 = targetScope.getInstance(SavedStateHandle.class);
    // Arguments follow the constructor: Deps, then the SavedStateHandle instance.
    return new AccountFlowViewModel(deps0, savedStateHandle1);
  }

  /**
   * The given scope is returned as is, so createInstance resolves its dependencies in the caller's
   * scope.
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
