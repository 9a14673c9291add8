/*
 * Creates AccountDeletionActionViewModel for Toothpick, taking a SavedStateHandle and the action
 * screen's Deps from the scope it is given.
 */
package com.privovik.squire.screens.account.deletion.action;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountDeletionActionViewModel__Factory implements Factory<AccountDeletionActionViewModel> {
    @Override // toothpick.Factory
    public AccountDeletionActionViewModel createInstance(Scope scope) {
        // Both arguments are resolved from the target scope, which here is the incoming one, and
        // each must be bound there or in a parent scope.
        Scope targetScope = getTargetScope(scope);
        return new AccountDeletionActionViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(AccountDeletionAction.Deps.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        // With every flag false, the injector neither keeps the instance as a singleton nor marks
        // it releasable, so each injection gets a fresh view model.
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
