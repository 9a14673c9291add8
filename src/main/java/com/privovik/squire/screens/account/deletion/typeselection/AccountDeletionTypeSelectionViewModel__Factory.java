/*
 * Provides AccountDeletionTypeSelectionViewModel to Toothpick, built from the SavedStateHandle and
 * the type selection Deps found in the calling scope.
 */
package com.privovik.squire.screens.account.deletion.typeselection;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountDeletionTypeSelectionViewModel__Factory
        implements Factory<AccountDeletionTypeSelectionViewModel> {
    @Override // toothpick.Factory
    public AccountDeletionTypeSelectionViewModel createInstance(Scope scope) {
        // Looks up both constructor arguments in the target scope, in the order the constructor
        // takes them. A missing binding fails the lookup before construction starts.
        Scope targetScope = getTargetScope(scope);
        return new AccountDeletionTypeSelectionViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(AccountDeletionTypeSelection.Deps.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        // Every flag here returns false, so this factory creates the view model anew for each
        // request and neither ties it to a scope nor releases it with one.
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
