/*
 * Builds a BookingPromoCodeViewModel for the Toothpick injector. createInstance pulls a
 * SavedStateHandle and a BookingPromoCode.Deps from the scope and passes them to the constructor
 * in that order. Each has* method reports false, so the factory declares no scope, singleton or
 * releasable annotation.
 */
package com.privovik.squire.screens.booking_flow_v3.promo;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingPromoCodeViewModel__Factory implements Factory<BookingPromoCodeViewModel> {
    @Override // toothpick.Factory
    public BookingPromoCodeViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SavedStateHandle instance = targetScope.getInstance(SavedStateHandle.class);
        BookingPromoCode.Deps instance2 = targetScope.getInstance(BookingPromoCode.Deps.class);
        return new BookingPromoCodeViewModel(instance, instance2);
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
     * Returning the given scope unchanged makes lookups start in the scope that asked for the view
     * model, not in some other scope chosen by the factory.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
