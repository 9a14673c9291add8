/*
 * Supplies AppointmentCancelViewModel instances to the Toothpick container, resolving a
 * SavedStateHandle and the cancel screen's Deps from the requesting scope and handing both to the
 * constructor. With every annotation flag false, the container keeps no shared copy and calls
 * createInstance each time one is needed.
 */
package com.privovik.squire.screens.appointment_details.cancel;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentCancelViewModel__Factory implements Factory<AppointmentCancelViewModel> {
  @Override
  public AppointmentCancelViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go through the scope from getTargetScope, which is the caller's own scope.
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel.Deps deps = targetScope.getInstance(com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel.Deps.class);
    AppointmentCancelViewModel appointmentCancelViewModel = new AppointmentCancelViewModel(savedStateHandle, deps);
    return appointmentCancelViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No redirection to a parent scope, so resolution begins where the request was made.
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
