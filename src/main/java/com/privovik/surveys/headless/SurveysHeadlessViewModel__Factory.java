/*
 * Toothpick factory that builds a SurveysHeadlessViewModel: createInstance asks the given scope
 * for a SavedStateHandle and then a SurveysHeadless.Deps, and passes them to the constructor in
 * that order. getTargetScope returns its argument and every flag method returns false, so the
 * factory adds no scope or singleton handling and each call constructs a new object.
 */
package com.privovik.surveys.headless;

import androidx.lifecycle.SavedStateHandle;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SurveysHeadlessViewModel__Factory implements Factory<SurveysHeadlessViewModel> {
  @Override public SurveysHeadlessViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SavedStateHandle savedStateHandle = targetScope.getInstance(SavedStateHandle.class);
    SurveysHeadless.Deps deps = targetScope.getInstance(com.privovik.surveys.headless.SurveysHeadless.Deps.class);
    return new SurveysHeadlessViewModel(savedStateHandle, deps);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
