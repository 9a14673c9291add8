/*
 * Builds an NpsSurveyHelper from the ConfigProvider and the surveys headless Inputs found in the
 * requesting scope.
 */
package com.privovik.squire.screens.surveys.headless;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for NpsSurveyHelper (hand-written: this build has no annotation processing); nothing is cached here. */
public final class NpsSurveyHelper__Factory implements Factory<NpsSurveyHelper> {
  @Override
  public NpsSurveyHelper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Both values are passed by position, with ConfigProvider first, matching the helper's
    // constructor order.
    return new NpsSurveyHelper(
        scope.getInstance(com.privovik.common.remoteconfig.ConfigProvider.class),
        scope.getInstance(com.privovik.surveys.headless.SurveysHeadless.Inputs.class));
  }

  /**
   * The target scope is the argument itself, so both lookups run where the helper is requested.
   */
  @Override public Scope getTargetScope(Scope scope) { return scope; }
  @Override public boolean hasScopeAnnotation() { return false; }
  @Override public boolean hasSingletonAnnotation() { return false; }
  @Override public boolean hasReleasableAnnotation() { return false; }
  @Override public boolean hasProvidesSingletonAnnotation() { return false; }
  @Override public boolean hasProvidesReleasableAnnotation() { return false; }
}
