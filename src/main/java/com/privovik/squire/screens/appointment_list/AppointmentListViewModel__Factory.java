/*
 * Creates AppointmentListViewModel objects for the Toothpick container by pulling a
 * SavedStateHandle and the list screen's Deps from the given scope and passing them to the
 * constructor. All annotation checks return false, so no instance is cached and each request
 * builds a new view model.
 */
package com.privovik.squire.screens.appointment_list;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentListViewModel__Factory implements Factory<AppointmentListViewModel> {
  @Override
  public AppointmentListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope returned by getTargetScope, which is the requesting scope itself.
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.appointment_list.AppointmentList.Deps deps = targetScope.getInstance(com.privovik.squire.screens.appointment_list.AppointmentList.Deps.class);
    AppointmentListViewModel appointmentListViewModel = new AppointmentListViewModel(savedStateHandle, deps);
    return appointmentListViewModel;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Passing the scope straight through means no parent scope is chosen for resolution.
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
