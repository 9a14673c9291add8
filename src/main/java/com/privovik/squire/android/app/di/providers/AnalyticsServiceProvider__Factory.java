/*
 * Builds AnalyticsServiceProvider around the AnalyticsAggregatorService bound in the requesting
 * scope; each createInstance call makes a new provider.
 */
package com.privovik.squire.android.app.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AnalyticsServiceProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AnalyticsServiceProvider__Factory implements Factory<AnalyticsServiceProvider> {
  @Override
  public AnalyticsServiceProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The dependency is the aggregator service type itself, not its provider class, so the
    // instance comes from whatever the scope binds for AnalyticsAggregatorService.
    return new AnalyticsServiceProvider(scope.getInstance(com.privovik.common.analytics.AnalyticsAggregatorService.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
