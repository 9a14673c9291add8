/*
 * Toothpick factory that builds a new BookingAboutLocationViewModel from a SavedStateHandle and
 * the screen's Deps, both fetched from the scope it is called with. Every annotation query returns
 * false, so no singleton, releasable or scope binding is declared and each request gets a fresh
 * instance.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class BookingAboutLocationViewModel__Factory implements Factory<BookingAboutLocationViewModel> {

    @Override
    public BookingAboutLocationViewModel createInstance(Scope scope) {
        Scope ts = getTargetScope(scope);
        SavedStateHandle savedStateHandle = ts.getInstance(SavedStateHandle.class);
        BookingAboutLocation.Deps deps = ts.getInstance(BookingAboutLocation.Deps.class);
        return new BookingAboutLocationViewModel(savedStateHandle, deps);
    }

    @Override
    public Scope getTargetScope(Scope registryScope) {
    	// The given scope is used unchanged, so both dependencies must be bound there or in a
    	// parent scope.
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
