/*
 * Builds a HomeAppointmentsViewModel for the Toothpick injector. createInstance fetches a
 * SavedStateHandle and a HomeAppointments.Deps from the scope and passes them to the constructor
 * in that order. Every has* method returns false, so no scope, singleton or releasable annotation
 * is declared for it.
 */
package com.privovik.squire.screens.home.appointments;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeAppointmentsViewModel__Factory implements Factory<HomeAppointmentsViewModel> {
    @Override // toothpick.Factory
    public HomeAppointmentsViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SavedStateHandle instance = targetScope.getInstance(SavedStateHandle.class);
        HomeAppointments.Deps instance2 = targetScope.getInstance(HomeAppointments.Deps.class);
        return new HomeAppointmentsViewModel(instance, instance2);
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
     * model.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
