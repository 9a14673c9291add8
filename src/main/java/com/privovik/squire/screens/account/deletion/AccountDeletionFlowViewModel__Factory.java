/*
 * Builds AccountDeletionFlowViewModel for the Toothpick injector from a SavedStateHandle and the
 * flow's Deps, both looked up in the scope passed in.
 */
package com.privovik.squire.screens.account.deletion;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountDeletionFlowViewModel__Factory implements Factory<AccountDeletionFlowViewModel> {
    @Override // toothpick.Factory
    public AccountDeletionFlowViewModel createInstance(Scope scope) {
        // Both dependencies must be bound in this scope or one of its parents. If either binding
        // is missing, getInstance fails and no view model is built.
        Scope targetScope = getTargetScope(scope);
        return new AccountDeletionFlowViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(AccountDeletionFlow.Deps.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Every annotation flag in this factory returns false, so Toothpick treats the class as
     * unscoped and builds a new instance for each request instead of keeping one.
     */
    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
