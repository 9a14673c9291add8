/*
 * Builds an AppointmentDetailsViewModel for Toothpick: createInstance looks up a SavedStateHandle
 * and AppointmentDetails.Deps in the supplied scope and passes them to the constructor. Every flag
 * method returns false, so no singleton, scope or releasable annotation is declared for this
 * binding.
 */
package com.privovik.squire.screens.appointment_details;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AppointmentDetailsViewModel__Factory implements Factory<AppointmentDetailsViewModel> {
  @Override public AppointmentDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle0 = targetScope.getInstance(SavedStateHandle.class);
    AppointmentDetails.Deps deps1 = targetScope.getInstance(AppointmentDetails.Deps.class);
    // Constructor order is the SavedStateHandle first and Deps second.
    return new AppointmentDetailsViewModel(savedStateHandle0, deps1);
  }

  /**
   * Returns its argument, so both dependency lookups happen in the scope the caller passed to
   * createInstance.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
