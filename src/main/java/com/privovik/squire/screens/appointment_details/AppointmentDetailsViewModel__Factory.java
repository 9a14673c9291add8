package com.privovik.squire.screens.appointment_details;

import androidx.lifecycle.z1_2;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
    public final class AppointmentDetailsViewModel__Factory implements Factory<AppointmentDetailsViewModel> {
  @Override public AppointmentDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    z1_2 savedStateHandle0 = targetScope.getInstance(z1_2.class);
    AppointmentDetails.Deps deps1 = targetScope.getInstance(AppointmentDetails.Deps.class);
    // Constructor order is the z1_2 instance first and Deps second.
    return new AppointmentDetailsViewModel(savedStateHandle0, deps1);
  }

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
