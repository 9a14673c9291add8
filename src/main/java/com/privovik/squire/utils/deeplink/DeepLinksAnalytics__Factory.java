/*
 * Builds DeepLinksAnalytics around the AnalyticsService bound in the requesting scope.
 */
package com.privovik.squire.utils.deeplink;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DeepLinksAnalytics (hand-written: this build has no annotation processing); nothing is cached here. */
public final class DeepLinksAnalytics__Factory implements Factory<DeepLinksAnalytics> {
  @Override
  public DeepLinksAnalytics createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // AnalyticsService is the only dependency, and it is resolved from the target scope, which is
    // the scope passed in.
    return new DeepLinksAnalytics(scope.getInstance(com.privovik.common.analytics.AnalyticsService.class));
  }

  /**
   * No scope annotation is reported, so Toothpick does not pin the instance to any scope.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
