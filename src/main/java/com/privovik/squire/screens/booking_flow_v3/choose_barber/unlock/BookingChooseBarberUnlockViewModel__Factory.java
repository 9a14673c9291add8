/*
 * Toothpick factory that constructs a BookingChooseBarberUnlockViewModel from a SavedStateHandle
 * and the unlock screen's Deps, both resolved from the supplied scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseBarberUnlockViewModel__Factory implements Factory<BookingChooseBarberUnlockViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public BookingChooseBarberUnlockViewModel createInstance(Scope scope) {
        // The scope passes through getTargetScope unchanged, and every call builds a new view
        // model.
        Scope targetScope = getTargetScope(scope);
        return new BookingChooseBarberUnlockViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(BookingChooseBarberUnlock.Deps.class));
    }

    /**
     * Every annotation query answers false, so the factory binds no scope and declares no
     * singleton or releasable behaviour.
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
