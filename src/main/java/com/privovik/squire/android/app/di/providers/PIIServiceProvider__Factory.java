/*
 * Builds PIIServiceProvider around the AnalyticsAggregatorService bound in the requesting scope,
 * the same dependency AnalyticsServiceProvider takes.
 */
package com.privovik.squire.android.app.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for PIIServiceProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class PIIServiceProvider__Factory implements Factory<PIIServiceProvider> {
  @Override
  public PIIServiceProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Looked up by type with no name, so the scope's unqualified AnalyticsAggregatorService
    // binding is used; a new provider is built on each call.
    return new PIIServiceProvider(scope.getInstance(com.privovik.common.analytics.AnalyticsAggregatorService.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
