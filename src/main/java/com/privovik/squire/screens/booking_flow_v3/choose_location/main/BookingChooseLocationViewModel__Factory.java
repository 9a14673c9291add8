/*
 * Toothpick factory that creates a new BookingChooseLocationViewModel on every createInstance
 * call, passing it a SavedStateHandle and BookingChooseLocation.Deps taken from the calling scope.
 * All five annotation queries return false, so Toothpick treats the binding as unscoped and keeps
 * no instance between requests.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingChooseLocationViewModel__Factory implements Factory<BookingChooseLocationViewModel> {

    @Override
    public BookingChooseLocationViewModel createInstance(Scope scope) {
        Scope ts = getTargetScope(scope);
        SavedStateHandle savedStateHandle = ts.getInstance(SavedStateHandle.class);
        BookingChooseLocation.Deps deps = ts.getInstance(BookingChooseLocation.Deps.class);
        return new BookingChooseLocationViewModel(savedStateHandle, deps);
    }

    @Override
    public Scope getTargetScope(Scope registryScope) {
    	// No other scope is chosen, so the lookups above resolve against the scope the caller
    	// passed in.
    	return registryScope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
}
