/*
 * Builds FlagshipGooglePlayReferrerService for Toothpick. Its three constructor dependencies, the
 * Application, the analytics service and SharedPreferences, come from the target scope.
 * getTargetScope returns the scope it is given, so the lookups run in whichever scope asked for
 * the instance.
 */
package com.privovik.squire.data;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for FlagshipGooglePlayReferrerService (hand-written: this build has no annotation processing); nothing is cached here. */
public final class FlagshipGooglePlayReferrerService__Factory implements Factory<FlagshipGooglePlayReferrerService> {
  @Override
  public FlagshipGooglePlayReferrerService createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The argument order must match the constructor's parameter order. Each getInstance resolves
    // its binding only when createInstance runs, not when the factory is made.
    return new FlagshipGooglePlayReferrerService(
        scope.getInstance(android.app.Application.class),
        scope.getInstance(com.privovik.common.analytics.AnalyticsService.class),
        scope.getInstance(android.content.SharedPreferences.class));
  }

  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
