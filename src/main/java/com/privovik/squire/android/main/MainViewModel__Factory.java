/*
 * Builds MainViewModel for Toothpick by fetching a SavedStateHandle and Main.Deps from the given
 * scope, in the constructor's parameter order. All annotation flags report false, so no scope,
 * singleton or releasable rule is declared for it.
 */
package com.privovik.squire.android.main;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class MainViewModel__Factory implements Factory<MainViewModel> {
    @Override // toothpick.Factory
    public MainViewModel createInstance(Scope scope) {
        Scope target = getTargetScope(scope);
        return new MainViewModel(target.getInstance(SavedStateHandle.class), target.getInstance(Main.Deps.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        // Returning the incoming scope means both dependencies must be resolvable from the
        // requesting scope or its parents.
        return scope;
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

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
