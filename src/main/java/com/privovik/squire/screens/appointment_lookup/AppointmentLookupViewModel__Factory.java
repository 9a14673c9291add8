/*
 * Produces AppointmentLookupViewModel instances for the Toothpick container, looking up a
 * SavedStateHandle and the lookup screen's Deps in the given scope and passing both to the
 * constructor. Since every annotation query answers false, the factory counts as unscoped and a
 * new view model is built on every request.
 */
package com.privovik.squire.screens.appointment_lookup;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentLookupViewModel__Factory implements Factory<AppointmentLookupViewModel> {
  @Override
  public AppointmentLookupViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Taken from the same scope that getTargetScope returns, so both must be reachable from the
    // requester.
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.appointment_lookup.AppointmentLookup.Deps deps = targetScope.getInstance(com.privovik.squire.screens.appointment_lookup.AppointmentLookup.Deps.class);
    AppointmentLookupViewModel appointmentLookupViewModel = new AppointmentLookupViewModel(savedStateHandle, deps);
    return appointmentLookupViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeps the caller's scope as the starting point for lookups.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
