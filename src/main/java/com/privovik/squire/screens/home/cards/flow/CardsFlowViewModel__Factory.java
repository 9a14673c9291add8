/*
 * Builds a CardsFlowViewModel for Toothpick. createInstance pulls a CardsFlow.Deps and then a
 * SavedStateHandle from the requesting scope, the order the constructor takes them. Every has*
 * flag reports false, so no scope or singleton rule applies.
 */
package com.privovik.squire.screens.home.cards.flow;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class CardsFlowViewModel__Factory implements Factory<CardsFlowViewModel> {
    @Override // toothpick.Factory
    public CardsFlowViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        CardsFlow.Deps instance = targetScope.getInstance(CardsFlow.Deps.class);
        SavedStateHandle instance2 = targetScope.getInstance(SavedStateHandle.class);
        return new CardsFlowViewModel(instance, instance2);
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

    /**
     * Returning the given scope makes lookups start where the view model was requested.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
