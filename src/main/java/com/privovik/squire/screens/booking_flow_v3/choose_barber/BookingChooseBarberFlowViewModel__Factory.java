/*
 * Toothpick factory that builds a BookingChooseBarberFlowViewModel from a SavedStateHandle and the
 * flow's Deps, both looked up in the given scope.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseBarberFlowViewModel__Factory implements Factory<BookingChooseBarberFlowViewModel> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public BookingChooseBarberFlowViewModel createInstance(Scope scope) {
        // The scope is used unchanged, since getTargetScope returns its argument, and each call
        // constructs a new view model.
        Scope targetScope = getTargetScope(scope);
        return new BookingChooseBarberFlowViewModel(targetScope.getInstance(SavedStateHandle.class), targetScope.getInstance(BookingChooseBarberFlow.Deps.class));
    }

    /**
     * Every annotation check reports false, so the factory declares no scope, singleton or
     * releasable binding.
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
