/*
 * Builds AppointmentsRepository instances for the Toothpick injector: createInstance pulls an
 * AppointmentsV3Api and a CustomerRepository from the requesting scope and passes them to the
 * constructor. getTargetScope returns the given scope unchanged and every annotation flag returns
 * false, so the repository is resolved as unscoped and non-singleton, with its dependencies looked
 * up wherever it is requested.
 */
package com.privovik.squire.data.features.appointments;

import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api;
import com.privovik.squire.data.repositories.CustomerRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentsRepository__Factory implements Factory<AppointmentsRepository> {
  @Override public AppointmentsRepository createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    AppointmentsV3Api appointmentsV3Api = parentScope.getInstance(AppointmentsV3Api.class);
    CustomerRepository customerRepository = parentScope.getInstance(CustomerRepository.class);
    return new AppointmentsRepository(appointmentsV3Api, customerRepository);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
