/*
 * Toothpick factory that creates a BookingChooseBarberSelectionViewModel, taking its
 * SavedStateHandle and the selection screen's Deps from the scope it is given.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseBarberSelectionViewModel__Factory implements Factory<BookingChooseBarberSelectionViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public BookingChooseBarberSelectionViewModel createInstance(Scope scope) {
        // getTargetScope hands back the same scope, so both lookups use the caller's scope, and
        // each call yields a new view model.
        Scope targetScope = getTargetScope(scope);
        return new BookingChooseBarberSelectionViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(BookingChooseBarberSelection.Deps.class));
    }

    /**
     * All five annotation checks return false, so no scope, singleton or releasable binding is
     * declared for this type.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
