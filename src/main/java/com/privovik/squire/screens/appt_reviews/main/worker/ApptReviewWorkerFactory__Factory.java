/*
 * Builds ApptReviewWorkerFactory for Toothpick from the appointments and customers repositories
 * found in the scope passed to createInstance. The worker factory receives both repositories
 * through its constructor, appointments first.
 */
package com.privovik.squire.screens.appt_reviews.main.worker;

import com.privovik.squire.data.features.appointments.AppointmentsRepository;
import com.privovik.squire.data.features.customers.CustomersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ApptReviewWorkerFactory__Factory implements Factory<ApptReviewWorkerFactory> {

  @Override
  public ApptReviewWorkerFactory createInstance(Scope scope) {
    // Resolution happens in the caller's own scope, since getTargetScope returns it unchanged.
    Scope scope1 = getTargetScope(scope);
    AppointmentsRepository appointmentsRepository = scope1.getInstance(AppointmentsRepository.class);
    CustomersRepository cr = scope1.getInstance(CustomersRepository.class);
    return new ApptReviewWorkerFactory(appointmentsRepository, cr);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false: Toothpick sees no scope, singleton or releasable annotation on this
   * class.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
