/*
 * Builds a WorkerManagerConfigurationProvider by resolving an ApptReviewWorkerFactory from the
 * scope it is given and passing it as the single constructor argument.
 */
package com.privovik.squire.screens.appt_reviews.main.worker;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for WorkerManagerConfigurationProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class WorkerManagerConfigurationProvider__Factory implements Factory<WorkerManagerConfigurationProvider> {
  @Override
  public WorkerManagerConfigurationProvider createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the worker factory comes from whatever scope
    // asked for the provider.
    scope = getTargetScope(scope);
    return new WorkerManagerConfigurationProvider(scope.getInstance(com.privovik.squire.screens.appt_reviews.main.worker.ApptReviewWorkerFactory.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  /**
   * All five flags return false, so Toothpick ties the result to no scope and keeps no singleton
   * of it.
   */
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
