/*
 * Builds a WorkerManagerProvider from the Context that the given scope resolves, passing it as the
 * only constructor argument.
 */
package com.privovik.squire.screens.appt_reviews.main.worker;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for WorkerManagerProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class WorkerManagerProvider__Factory implements Factory<WorkerManagerProvider> {
  @Override
  public WorkerManagerProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Context is looked up in the caller's scope, because getTargetScope returns its argument
    // unchanged.
    return new WorkerManagerProvider(scope.getInstance(android.content.Context.class));
  }

  /**
   * This factory has no scope of its own; each flag below is false, so Toothpick treats the type
   * as unscoped.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
