/*
 * Builds AnalyticsAggregatorServiceProvider from the Firebase services holder, the current
 * Environment and three analytics implementations (Firebase, Logcat, Fullstory), all resolved in
 * the requesting scope.
 */
package com.privovik.squire.android.app.di.providers;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for AnalyticsAggregatorServiceProvider (hand-written: this build has no annotation processing); nothing is cached here. */
public final class AnalyticsAggregatorServiceProvider__Factory implements Factory<AnalyticsAggregatorServiceProvider> {
  @Override
  public AnalyticsAggregatorServiceProvider createInstance(Scope scope) {
    // The scope is kept as given; each lookup runs in the caller's scope and its parents.
    scope = getTargetScope(scope);
    // Arguments follow the constructor's order: holder, environment, then the Firebase, Logcat and
    // Fullstory analytics.
    return new AnalyticsAggregatorServiceProvider(
        scope.getInstance(com.privovik.common.firebase.FirebaseServicesHolder.class),
        scope.getInstance(com.privovik.common.data.environment.Environment.class),
        scope.getInstance(com.privovik.common.analytics.implementations.FirebaseAnalytics.class),
        scope.getInstance(com.privovik.common.analytics.implementations.LogcatAnalytics.class),
        scope.getInstance(com.privovik.common.analytics.implementations.FullstoryAnalytics.class));
  }

  /**
   * No target scope of its own: the instance lives where it is requested.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
