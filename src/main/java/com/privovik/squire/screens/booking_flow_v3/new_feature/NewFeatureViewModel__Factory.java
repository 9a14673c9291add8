/*
 * Lets Toothpick construct NewFeatureViewModel by taking a SavedStateHandle and a NewFeature.Deps
 * from the supplied scope and passing both to the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature;

import toothpick.Factory;
import toothpick.Scope;

public final class NewFeatureViewModel__Factory implements Factory<com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureViewModel> {
  @Override
  public com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so resolution stays where the request was made.
    Scope targetScope = getTargetScope(scope);
    androidx.lifecycle.SavedStateHandle savedStateHandle = targetScope.getInstance(androidx.lifecycle.SavedStateHandle.class);
    com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeature.Deps deps = targetScope.getInstance(com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeature.Deps.class);
    return new com.privovik.squire.screens.booking_flow_v3.new_feature.NewFeatureViewModel(savedStateHandle, deps);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, Toothpick neither caches nor scopes this view model and builds one
   * per request.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
