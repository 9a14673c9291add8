/*
 * Builds an AppointmentAddPromoViewModel for the Toothpick dependency-injection container by
 * looking up a SavedStateHandle and the screen's Deps in the given scope and passing both to the
 * constructor. Every annotation query answers false, so the container treats this factory as
 * unscoped and asks it for a new view model on each request.
 */
package com.privovik.squire.screens.appointment_details.add_promo;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentAddPromoViewModel__Factory implements Factory<AppointmentAddPromoViewModel> {
  @Override
  public AppointmentAddPromoViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both values come from the same scope that getTargetScope returns, so they must be bound
    // there or in one of its parents.
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo.Deps deps = targetScope.getInstance(com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo.Deps.class);
    AppointmentAddPromoViewModel appointmentAddPromoViewModel = new AppointmentAddPromoViewModel(savedStateHandle, deps);
    return appointmentAddPromoViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the caller's scope unchanged, so lookups start in whichever scope made the request.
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
