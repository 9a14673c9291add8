/*
 * Toothpick factory that builds AlertShowerViewModel from a SavedStateHandle and an
 * AlertShower.Deps looked up in the scope it is given. The target scope is the caller's scope
 * unchanged. Every annotation flag returns false, declaring no scope, singleton or releasable
 * binding.
 */
package com.privovik.alerts;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class AlertShowerViewModel__Factory implements Factory<AlertShowerViewModel> {
    @Override // toothpick.Factory
    public AlertShowerViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Both dependencies must be resolvable from the target scope, or construction fails here.
        SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
        AlertShower.Deps deps = targetScope.getInstance(AlertShower.Deps.class);
        return new AlertShowerViewModel(savedStateHandle, deps);
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        // Instances resolve in the passed scope itself rather than in a parent or named scope.
        return scope;
    }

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
