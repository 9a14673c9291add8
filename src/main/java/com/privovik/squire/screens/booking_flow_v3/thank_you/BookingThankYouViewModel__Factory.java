/*
 * Builds a BookingThankYouViewModel for the Toothpick injector. createInstance takes a
 * SavedStateHandle and a BookingThankYou.Deps from the scope and hands them to the constructor in
 * that order. All five has* methods return false, so the factory declares no scope, singleton or
 * releasable annotation.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingThankYouViewModel__Factory implements Factory<BookingThankYouViewModel> {
    @Override // toothpick.Factory
    public BookingThankYouViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SavedStateHandle instance = targetScope.getInstance(SavedStateHandle.class);
        BookingThankYou.Deps instance2 = targetScope.getInstance(BookingThankYou.Deps.class);
        return new BookingThankYouViewModel(instance, instance2);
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
     * Returning the given scope unchanged means both lookups in createInstance start in the scope
     * that requested the view model.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
